/*
 * Runs the sign-up screen, which collects an email, a verification code, a password and a region,
 * and enables the sign-up button only when all four are acceptable. Each text watcher recomputes
 * the button state and the email prompt from the current field contents and the shared flags
 * isEffectiveRegion and isCounting. The region comes either from a GPS fix, started once location
 * permission is fully granted, or from a value posted on eventViewModel.selectRegion. Requesting a
 * code starts a 60-second countdown on the code button, and a failed request cancels it early. A
 * successful registration caches the user, token and area, posts app-wide events and closes the
 * screen.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.network.NetworkUtil
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.appViewModel
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.hideSoftKeyboard
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.GPSService
import com.zalrania.outdoor.app.util.GPSUtils
import com.zalrania.outdoor.app.util.IGPSCallback
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.LoginViewModel
import com.zalrania.outdoor.databinding.ActivityRegisterBinding

/**
 * 注册 主页面
 **/
class RegisterActivity : BaseActivity<LoginViewModel, ActivityRegisterBinding>() {

    /**
     * This activity-scoped LoginViewModel is the one that both ProxyClick's requests and the
     * observers in createObserver use, so the results come back to the same instance.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * False means the password is currently masked, which matches the PasswordTransformationMethod
     * set in initData; clickPswSee flips it after each toggle.
     */
    private var isHidePsw = false
    /**
     * Stays null until location permission is granted and initLocation runs, which is why every
     * stop call is null-safe.
     */
    private var gpsService: GPSService? = null
    private var timer: CountDownTimer? = null
    /**
     * Set to true by a GPS fix or a selected region, and to false on a GPS failure; it is part of
     * every sign-up enable check.
     */
    private var isEffectiveRegion = false


    /**
     * True from timeTask until upGetCodeUI runs; the watchers use it so that a valid email does
     * not re-enable the code button during a countdown.
     */
    private var isCounting: Boolean = false
    /**
     * Disables the code button and shows a per-second countdown label, cancelling any earlier
     * timer first so that two countdowns never write to the button at once.
     */
    private fun timeTask() {
        mDatabind.tvGetCodeAction.isEnabled = false
        var second = 60
        timer?.cancel()
        isCounting = true
        // The timer lasts (60 + 1) * 1000 = 61000 ms with a 1000 ms interval, which leaves room
        // for a tick that shows each value from 60 down to 1.
        timer = object : CountDownTimer(((second + 1) * 1000).toLong(), 1000) {
            override fun onTick(p0: Long) {
                // A tick that arrives after the label has reached 1 finds second at 0, so it
                // resets the counter and restores the button instead of showing 0.
                if (second == 0) {
                    second = 60
                    upGetCodeUI()
                } else {
                    mDatabind.tvGetCodeAction.setTextColor(
                        resources.getColor(R.color.login_text_color_b42424)
                    )
                    // Post-decrement shows the current value and then lowers it, so the first tick
                    // shows 60, the next shows 59, and so on.
                    mDatabind.tvGetCodeAction.text =
                        getString(R.string.setting_app_version_unit, "" + second--)
                }
            }

            // Restores the button whether or not the zero branch in onTick has already done so;
            // upGetCodeUI can safely run twice.
            override fun onFinish() {
                upGetCodeUI()
            }
        }.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)//指定状态栏布局
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        // Gives the layout the ProxyClick instance, whose methods handle its click events.
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.register_sign_in))
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
        // Attaches the field watchers and then starts the location permission request, so both are
        // in place once the view is first set up.
        this.initData()
    }

    private fun initData() {
        mDatabind.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A non-empty email switches the field to its active border. Validity decides the code
            // button and ivCheck; the sign-up state is recomputed with this new text.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mDatabind.ivEmail.isEnabled = false
                    mDatabind.ivCheck.visibility = View.VISIBLE
                    mDatabind.clEmail.background = ContextCompat.getDrawable(
                        this@RegisterActivity, R.drawable.bg_b42424_radius_4_stroke
                    )
                    // An invalid email disables the code button and enables ivCheck, but it does
                    // not show tvEmailPrompt. That prompt is only made visible by the code and
                    // password watchers.
                    if (!SettingUtil.isEmail(s.toString())) {
                        mDatabind.tvGetCodeAction.isEnabled = false
                        mDatabind.ivCheck.isEnabled = true
                    } else {
                        // A valid email enables the code button only when no countdown is running.
                        mDatabind.tvGetCodeAction.isEnabled = !isCounting
                        mDatabind.ivCheck.isEnabled = false
                        mDatabind.tvEmailPrompt.gone()
                    }
                    // This is the same condition as updateSignUpEnabled, written inline, using s
                    // for the email.
                    mDatabind.tvSignUp.isEnabled =
                        SettingUtil.isEmail(s.toString())
                                && !TextUtils.isEmpty(mDatabind.etPsw.text.toString())
                                && mDatabind.etPsw.text.length in 8..16
                                && !TextUtils.isEmpty(mDatabind.etCode.text.toString())
                                && isEffectiveRegion
                } else {
                    // An empty email resets the icon, check, prompt and border, and it turns off
                    // both the sign-up and code buttons regardless of the other fields.
                    mDatabind.ivEmail.isEnabled = true
                    mDatabind.ivCheck.visibility = View.GONE
                    mDatabind.tvEmailPrompt.visibility = View.GONE
                    mDatabind.tvSignUp.isEnabled = false
                    mDatabind.tvGetCodeAction.isEnabled = false
                    mDatabind.clEmail.background = ContextCompat.getDrawable(
                        this@RegisterActivity,
                        R.drawable.bg_2e2e2e_radius_4
                    )
                }
            }
        })

        mDatabind.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any non-empty code counts; the code's length and format are not checked.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mDatabind.clGetCode.background = ContextCompat.getDrawable(
                        this@RegisterActivity, R.drawable.bg_b42424_radius_4_stroke
                    )

                    // Code non-emptiness is left out here because this branch already knows s is
                    // non-empty.
                    mDatabind.tvSignUp.isEnabled =
                        SettingUtil.isEmail(mDatabind.etEmail.text.toString())
                                && !TextUtils.isEmpty(mDatabind.etPsw.text.toString())
                                && mDatabind.etPsw.text.length in 8..16
                                && isEffectiveRegion
                } else {
                    mDatabind.tvSignUp.isEnabled = false
                    mDatabind.clGetCode.background = ContextCompat.getDrawable(
                        this@RegisterActivity, R.drawable.bg_2e2e2e_radius_4
                    )
                }
                // Re-checks the email on every code edit. This is where an invalid email first
                // shows tvEmailPrompt; an empty email leaves the prompt and the code button
                // untouched.
                if (!TextUtils.isEmpty(mDatabind.etEmail.text)) {
                    if (!SettingUtil.isEmail(mDatabind.etEmail.text.toString())) {
                        mDatabind.tvEmailPrompt.visible()
                        mDatabind.tvGetCodeAction.isEnabled = false
                        mDatabind.ivCheck.isEnabled = true
                    } else {
                        mDatabind.tvEmailPrompt.gone()
                        mDatabind.tvGetCodeAction.isEnabled = !isCounting
                        mDatabind.ivCheck.isEnabled = false
                    }
                }
            }
        })

        // Masks the password from the start, which is consistent with isHidePsw being false.
        mDatabind.etPsw.transformationMethod = PasswordTransformationMethod.getInstance()
        mDatabind.etPsw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // A length from 8 to 16 is accepted. For example, 7 or 17 characters take the
                    // else branch and disable sign-up, and a null s gives a null length, which is
                    // not in the range.
                    if (s?.length in 8..16) {
                        mDatabind.ivPsw.isEnabled = false
                        mDatabind.clPsw.background = ContextCompat.getDrawable(
                            this@RegisterActivity, R.drawable.bg_b42424_radius_4_stroke
                        )
                        mDatabind.tvSignUp.isEnabled =
                            SettingUtil.isEmail(mDatabind.etEmail.text.toString())
                                    && !TextUtils.isEmpty(mDatabind.etCode.text.toString())
                                    && isEffectiveRegion
                    } else {
                        mDatabind.ivPsw.isEnabled = true
                        mDatabind.tvSignUp.isEnabled = false
                        mDatabind.clPsw.background = ContextCompat.getDrawable(
                            this@RegisterActivity, R.drawable.bg_2e2e2e_radius_4
                        )
                    }
                } else {
                    mDatabind.ivPsw.isEnabled = true
                    mDatabind.tvSignUp.isEnabled = false
                    mDatabind.clPsw.background = ContextCompat.getDrawable(
                        this@RegisterActivity, R.drawable.bg_2e2e2e_radius_4
                    )
                }
                // This is the same email re-check as in the code watcher, so editing the password
                // also shows or hides the email prompt.
                if (!TextUtils.isEmpty(mDatabind.etEmail.text)) {
                    if (!SettingUtil.isEmail(mDatabind.etEmail.text.toString())) {
                        mDatabind.tvEmailPrompt.visible()
                        mDatabind.tvGetCodeAction.isEnabled = false
                        mDatabind.ivCheck.isEnabled = true
                    } else {
                        mDatabind.tvEmailPrompt.gone()
                        mDatabind.tvGetCodeAction.isEnabled = !isCounting
                        mDatabind.ivCheck.isEnabled = false
                    }
                }
            }
        })

        this.initPermissions()
    }

    /**
     * Asks for fine location only. A denial never calls initLocation, so the region stays unset
     * until one is selected, and sign-up stays disabled.
     */
    private fun initPermissions() {
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // all is false when only some of the requested permissions were granted; with
                    // a single permission requested, location starts only once it is granted.
                    if (!all) return
                    this@RegisterActivity.initLocation()
                }
            })
    }

    private fun initLocation() {
        // Uses gpsCallback, a property set when the activity is constructed, so it is already
        // non-null here even though it is declared further down.
        gpsService = GPSService(gpsCallback, this@RegisterActivity, true)
        gpsService?.start()
    }

    private val gpsCallback = object : IGPSCallback {
        override fun gpsCallback(location: Location) {
            // Turns the fix into an address string, which is shown as the region and makes the
            // region valid.
            val value = GPSUtils.getAddress(this@RegisterActivity, location.latitude, location.longitude)
            mDatabind.tvRegionValue.text = value
            isEffectiveRegion = true
            updateSignUpEnabled()
        }

        // Puts back the placeholder text and marks the region invalid. The sign-up button is not
        // recomputed here, only on the next field edit or region change.
        override fun failCallBack(error: String) {
            mDatabind.tvRegionValue.text = resources.getString(R.string.region_select)
            isEffectiveRegion = false
        }
    }

    /** Sign-up needs a valid email, a password of 8 to 16 characters, a code and a region. */
    private fun updateSignUpEnabled() {
        mDatabind.tvSignUp.isEnabled =
            SettingUtil.isEmail(mDatabind.etEmail.text.toString())
                    && !TextUtils.isEmpty(mDatabind.etPsw.text.toString())
                    && mDatabind.etPsw.text.length in 8..16
                    && !TextUtils.isEmpty(mDatabind.etCode.text.toString())
                    && isEffectiveRegion
    }

    /**
     * Registers the region, get-code and register observers against this activity's lifecycle.
     */
    override fun createObserver() {
        // A selected region stops GPS, so a later fix cannot overwrite it, and it counts as a
        // valid region.
        eventViewModel.selectRegion.observeInActivity(this) {
            gpsService?.stop()
            isEffectiveRegion = true
            mDatabind.tvRegionValue.text = it
            updateSignUpEnabled()
        }

        // Code 200 confirms the code was sent. Code 500 shows the server's message, and any other
        // code shows a mapped message. Every non-200 result or failure cancels the countdown so
        // the user can ask again at once.
        viewModel.getCodeResultObserver.observe(this) { data ->
            parseState(data, {
                if (it.code == 200) {
                    ToastUtil.successToast(getString(R.string.code_send_success))
                } else if (it.code == 500) {
                    ToastUtil.errorToast(it.msg)
                    timer?.cancel()
                    upGetCodeUI()
                } else {
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                    timer?.cancel()
                    upGetCodeUI()
                }
            }, {
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                timer?.cancel()
                upGetCodeUI()
            })
        }

        // On code 200, the entered password is put into the returned user before that user is
        // cached, together with the login flag, any token and a non-empty region text. The shared
        // userInfo is updated, two events are posted, and the screen closes.
        viewModel.registerResultObserver.observe(this) { data ->
            parseState(data, {
                if (it.code == 200) {
                    if (!TextUtils.isEmpty(mDatabind.tvRegionValue.text.toString())) {
                        CacheUtil.setArea(mDatabind.tvRegionValue.text.toString())
                    }
                    // The safe call skips this when userVo is null, but setUser and userInfo still
                    // receive that null value.
                    it.data.userVo?.userPsw = mDatabind.etPsw.text.toString()
                    CacheUtil.setUser(it.data.userVo)
                    CacheUtil.setIsLogin(true)
                    it.data.token?.let { token -> CacheUtil.setToken(token) }
                    appViewModel.userInfo.value = it.data.userVo
                    eventViewModel.loginActivityFinish.postValue(true)
                    eventViewModel.noticeProfileUpdate.postValue(true)
                    finish()
                } else if (it.code == 500) {
                    ToastUtil.errorToast(it.msg)
                } else {
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            }, {
                // A failed register request also cancels any running countdown and restores the
                // code button.
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                timer?.cancel()
                upGetCodeUI()
            })
        }
    }

    /**
     * Clears isCounting, restores the label and colour selector, and re-enables the code button
     * without checking whether the email is valid.
     */
    fun upGetCodeUI() {
        isCounting = false
        mDatabind.tvGetCodeAction.text = getString(R.string.register_get_new_code)
        mDatabind.tvGetCodeAction.setTextColor(
            ContextCompat.getColorStateList(this, R.color.get_code_selector)
        )
        mDatabind.tvGetCodeAction.isEnabled = true
    }

    /**
     * Stops GPS updates and the countdown, so that neither one writes to the views after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        gpsService?.stop()
        timer?.cancel()
    }

    /**
     * Holds the click handlers that initView binds to the layout; each one opens a screen, changes
     * a field or starts a request.
     */
    inner class ProxyClick {

        /** 用户协议 */
        fun clickAgreement() {
            startActivity(Intent(this@RegisterActivity, UserAgreementActivity::class.java))
        }

        /** 隐私政策 */
        fun clickPrivacy() {
            startActivity(Intent(this@RegisterActivity, PrivacyPolicyActivity::class.java))
        }

        /** 清除当前使用用户名 */
        fun clickEmailCheck() {
            // Clearing the text fires the email watcher's empty branch, which resets the email UI
            // and disables both buttons.
            mDatabind.etEmail.setText(null)
        }

        /** 密码可视化点击 */
        fun clickPswSee() {
            // When isHidePsw is false, the password is revealed and the show icon is set;
            // otherwise it is masked again with the hide icon.
            if (!isHidePsw) {
                mDatabind.etPsw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mDatabind.ivPswSee.setImageResource(R.mipmap.ic_login_psw_show)
            } else {
                mDatabind.etPsw.transformationMethod = PasswordTransformationMethod.getInstance();
                mDatabind.ivPswSee.setImageResource(R.mipmap.ic_login_psw_hide)
            }
            // Puts the cursor back at the end of the text after the transformation is swapped; an
            // empty field is skipped.
            if (!TextUtils.isEmpty(mDatabind.etPsw.text.toString()))
                mDatabind.etPsw.setSelection(mDatabind.etPsw.text.length)
            isHidePsw = !isHidePsw
        }

        /** 注册执行 */
        fun clickSignUp() {
            // Sends the code, password and email in that order, and the result arrives through
            // registerResultObserver. Without a network, only a reminder dialog is shown.
            if (NetworkUtil.isNetworkAvailable(this@RegisterActivity)) {
                viewModel.register(
                    mDatabind.etCode.text.toString(),
                    mDatabind.etPsw.text.toString(),
                    mDatabind.etEmail.text.toString()
                )
            } else {
                DialogUtil.baseRemindDialog(
                    this@RegisterActivity, getString(R.string.login_error_network), null
                )
            }
        }

        /** 转为登录 */
        fun clickSignIn() {
            startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
        }

        /** 获取验证码 */
        fun clickGetCode() {
            // The countdown starts before the request is sent; getCodeResultObserver cancels it if
            // the request does not succeed.
            hideSoftKeyboard()
            if (NetworkUtil.isNetworkAvailable(this@RegisterActivity)) {
                timeTask()
                viewModel.getCode(mDatabind.etEmail.text.toString(), "register")
            } else {
                DialogUtil.baseRemindDialog(
                    this@RegisterActivity, getString(R.string.login_error_network), null
                )
            }
        }

        /** 区域选择 */
        fun clickRegion() {
            // Opens the list screen with type "Region" and passes the current region only when it
            // is neither empty nor the placeholder text.
            val intent = Intent(this@RegisterActivity, TypeListSelectActivity::class.java)
            intent.putExtra("type", "Region")
            if (!TextUtils.isEmpty(mDatabind.tvRegionValue.text)
                && !TextUtils.equals(
                    mDatabind.tvRegionValue.text,
                    resources.getString(R.string.region_select)
                )
            ) {
                intent.putExtra("Region", mDatabind.tvRegionValue.text)
            }
            startActivity(intent)
        }
    }
}
