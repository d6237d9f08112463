/*
 * Runs the forgot-password screen, where the user resets a password with a code sent by email.
 * Text watchers on the email, code and password fields decide which buttons are enabled and how
 * each field is styled. ProxyClick, bound to the layout, requests a code, which starts a 60-second
 * countdown, or submits the reset through LoginViewModel. createObserver handles the two result
 * streams. The isCounting flag is shared between the countdown and the watchers, and upGetCodeUI
 * clears it to restore the get-code button.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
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
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.appViewModel
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.hideSoftKeyboard
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.LoginViewModel
import com.zalrania.outdoor.databinding.ActivityForgetPswBinding

class ForgetPswActivity : BaseActivity<LoginViewModel, ActivityForgetPswBinding>() {
    /**
     * Every request and observer on this screen goes through this instance from viewModels().
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * False means the password is masked; clickPswSee swaps the transformation method first and
     * then flips this flag.
     */
    private var isHidePsw: Boolean = false

    /**
     * Cancelled before a new countdown starts, when a request fails, and in onDestroy.
     */
    var timer: CountDownTimer? = null
    /**
     * Set in timeTask and cleared only by upGetCodeUI; the code and password watchers read it so
     * they do not re-enable get-code mid-countdown.
     */
    private var isCounting: Boolean = false
    /**
     * Disables get-code and starts a fresh countdown, cancelling any earlier timer so two timers
     * never write to the button.
     */
    private fun timeTask() {
        timer?.cancel()
        isCounting = true
        mDatabind.tvGetCodeAction.isEnabled = false
        // The timer runs 61 seconds with 1-second ticks, so ticks show 60 down to 1. A tick that
        // arrives with num already at 0 resets the button early; otherwise onFinish resets it.
        timer = object : CountDownTimer(((60 * 1) + 1) * 1000L, 1000) {
            // The counter belongs to each timer object, so every new countdown starts again at 60.
            var num = 60
            override fun onTick(l: Long) {
                if (num == 0) {
                    num = 60
                    upGetCodeUI()
                } else {
                    mDatabind.tvGetCodeAction.setTextColor(resources.getColor(R.color.login_text_color_b42424))
                    // Shows the remaining seconds by formatting num into the
                    // setting_app_version_unit string resource.
                    mDatabind.tvGetCodeAction.text = getString(R.string.setting_app_version_unit,num.toString())
                    num--
                }
            }

            override fun onFinish() {
                upGetCodeUI()
            }
        }
        timer?.start()
    }
    /**
     * Sets up the status and navigation bars, binds the click handlers, makes back finish the
     * screen, then wires the fields in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Dark status-bar text is used when CacheUtil.isDayNight() returns false.
        ImmersionBar.with(this).titleBar(R.id.baseTitle).statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight()).init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.login_reset_psw))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        initData()
    }

    private fun initData() {
        // Restyles the email field on every edit and re-evaluates get-code and reset.
        mDatabind.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (!TextUtils.isEmpty(p0.toString())) {
                    mDatabind.ivEmail.isEnabled = false
                    mDatabind.ivCheck.visibility = View.VISIBLE
                    mDatabind.clEmail.background = ContextCompat.getDrawable(
                        this@ForgetPswActivity,
                        R.drawable.bg_b42424_radius_4_stroke
                    )
                    // A valid address enables get-code and hides the prompt. An invalid one
                    // disables get-code but does not show the prompt; the other two watchers do
                    // that.
                    if (SettingUtil.isEmail(p0.toString())) {
                        mDatabind.tvGetCodeAction.isEnabled = true
                        mDatabind.ivCheck.isEnabled = false
                        mDatabind.tvEmailPrompt.gone()
                    } else {
                        mDatabind.tvGetCodeAction.isEnabled = false
                        mDatabind.ivCheck.isEnabled = true
                    }
                    // Reset needs a valid email, a password of 8 to 16 characters and a non-empty
                    // code. For example, a valid email with a 7-character password leaves reset
                    // disabled.
                    mDatabind.tvResetPsw.isEnabled =
                        SettingUtil.isEmail(p0.toString())  && !TextUtils.isEmpty(mDatabind.etPsw.text.toString())
                                && mDatabind.etPsw.text.length in 8..16 &&
                                !TextUtils.isEmpty(mDatabind.etCode.text.toString())


                } else {
                    // An emptied email field returns everything to the idle style and disables
                    // both actions.
                    mDatabind.ivEmail.isEnabled = true
                    mDatabind.ivCheck.visibility = View.GONE
                    mDatabind.tvEmailPrompt.visibility = View.GONE
                    mDatabind.tvResetPsw.isEnabled = false
                    mDatabind.tvGetCodeAction.isEnabled = false
                    mDatabind.clEmail.background = ContextCompat.getDrawable(
                        this@ForgetPswActivity,
                        R.drawable.bg_2e2e2e_radius_4
                    )
                }

            }

            override fun beforeTextChanged(
                p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }
        })

        // The reset check here skips the code test because this branch runs only when the code is
        // non-empty.
        mDatabind.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (!TextUtils.isEmpty(p0.toString())) {
                    mDatabind.clGetCode.background = ContextCompat.getDrawable(
                        this@ForgetPswActivity,
                        R.drawable.bg_b42424_radius_4_stroke
                    )
                    mDatabind.tvResetPsw.isEnabled =
                        SettingUtil.isEmail(mDatabind.etEmail.text.toString()) && !TextUtils.isEmpty(mDatabind.etPsw.text.toString())
                                && mDatabind.etPsw.text.length in 8..16

                } else {
                    mDatabind.tvResetPsw.isEnabled = false
                    mDatabind.clGetCode.background = ContextCompat.getDrawable(
                        this@ForgetPswActivity,
                        R.drawable.bg_2e2e2e_radius_4
                    )
                }
                // Editing the code or password reveals the email prompt for a non-empty invalid
                // address. For a valid one, get-code is enabled only when no countdown is running.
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

            override fun beforeTextChanged(
                p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }
        })
        // The password starts masked, which matches isHidePsw being false.
        mDatabind.etPsw.transformationMethod = PasswordTransformationMethod.getInstance()

        mDatabind.etPsw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (!TextUtils.isEmpty(p0.toString())) {
                    // The length must be 8 to 16 inclusive; 7 or 17 characters take the else
                    // branch and disable reset.
                    if (p0?.length in 8..16 == true) {
                        mDatabind.ivPsw.isEnabled = false
                        mDatabind.clPsw.background = ContextCompat.getDrawable(
                            this@ForgetPswActivity,
                            R.drawable.bg_b42424_radius_4_stroke
                        )

                        mDatabind.tvResetPsw.isEnabled =
                            SettingUtil.isEmail(mDatabind.etEmail.text.toString()) && !TextUtils.isEmpty(
                                mDatabind.etCode.text.toString()
                            )
                    } else {
                        mDatabind.ivPsw.isEnabled = true
                        mDatabind.tvResetPsw.isEnabled = false
                        mDatabind.clPsw.background = ContextCompat.getDrawable(
                            this@ForgetPswActivity,
                            R.drawable.bg_2e2e2e_radius_4
                        )
                    }
                } else {
                    mDatabind.ivPsw.isEnabled = true
                    mDatabind.tvResetPsw.isEnabled = false
                    mDatabind.clPsw.background = ContextCompat.getDrawable(
                        this@ForgetPswActivity,
                        R.drawable.bg_2e2e2e_radius_4
                    )
                }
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

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })
        // The listeners are added before this prefill, so setText runs the email watcher and the
        // buttons reflect the passed address.
        val intentEmail = intent.getStringExtra("USER_EMAIL_PARAMS")
        if (!TextUtils.isEmpty(intentEmail)) {
            mDatabind.etEmail.setText(intentEmail)
        }

    }

    /**
     * Each parseState call takes a success lambda for a parsed response and an error lambda for a
     * failed request.
     */
    override fun createObserver() {
        viewModel.getCodeResultObserver.observe(this) {
            parseState(it, {
                // Only code 200 counts as sent. Any other code stops the countdown and restores
                // the button so the user can ask again.
                if (it.code == 200) {
                    ToastUtil.successToast(getString(R.string.code_send_success))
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
        viewModel.registerResultObserver.observe(this) {
            parseState(it, {
                if (it.code == 200) {
                    // Stores the typed password on the returned user before caching it. The token
                    // is saved only when it is non-null.
                    it.data.userVo?.let { e ->
                        e.userPsw = mDatabind.etPsw.text.toString()
                    }
                    CacheUtil.user = it.data.userVo
                    CacheUtil.isLogin = true
                    it.data.token?.let { e -> CacheUtil.token = e }
                    appViewModel.userInfo.value = it.data.userVo
                    // Posts events for other screens, including the login screen, then closes this
                    // one.
                    eventViewModel.loginActivityFinish.postValue(true)
                    eventViewModel.pswActivityFinish.postValue(true)
                    eventViewModel.noticeProfileUpdate.postValue(true)
                    finish()
                } else if (it.code == 500) {
                    ToastUtil.errorToast(it.msg)
                } else {
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            }, {
                // A failed reset request also stops the countdown and re-enables get-code.
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                timer?.cancel()
                upGetCodeUI()
            })
        }
    }

    /**
     * 更新获得验证码状态
     */
    fun upGetCodeUI() {
        // Clearing the flag first lets the watchers enable get-code again. The colour selector
        // replaces the fixed countdown colour.
        isCounting = false
        mDatabind.tvGetCodeAction.text = getString(R.string.register_get_new_code)
        mDatabind.tvGetCodeAction.setTextColor(
            ContextCompat.getColorStateList(
                this,
                R.color.get_code_selector
            )
        )
        mDatabind.tvGetCodeAction.isEnabled = true
    }

    /**
     * Methods called from the layout's data binding through mDatabind.click.
     */
    inner class ProxyClick {
        fun clickEmailCheck() {
            // Clearing the email runs the email watcher's empty branch, which disables both
            // actions.
            mDatabind.etEmail.setText(null)
        }


        fun clickPswSee() {
            if (!isHidePsw) {
                mDatabind.etPsw.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                mDatabind.ivPswSee.setImageResource(R.mipmap.ic_login_psw_show)
            } else {
                mDatabind.etPsw.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                mDatabind.ivPswSee.setImageResource(R.mipmap.ic_login_psw_hide)
            }
            // Swapping the transformation method moves the cursor, so it is placed back at the end
            // of any text.
            if (!TextUtils.isEmpty(mDatabind.etPsw.text.toString())) {
                mDatabind.etPsw.setSelection(mDatabind.etPsw.text.length)
            }
            isHidePsw = !isHidePsw
        }

        /**
         * Sends the code, email and password in that order, but only when the network is
         * available; otherwise it shows a reminder dialog.
         */
        fun clickResetPsw() {
            hideSoftKeyboard()
            if (NetworkUtil.isNetworkAvailable(this@ForgetPswActivity)) {
                viewModel.forgetPsw(
                    mDatabind.etCode.text.toString(),
                    mDatabind.etEmail.text.toString(),
                    mDatabind.etPsw.text.toString()
                )
            } else {
                DialogUtil.baseRemindDialog(this@ForgetPswActivity, getString(R.string.login_error_network),null)
            }
        }

        fun clickGetCode(){
            hideSoftKeyboard()
            if (NetworkUtil.isNetworkAvailable(this@ForgetPswActivity)) {
                // The countdown starts before the request is sent, and a failure reported to
                // createObserver cancels it again.
                timeTask()
                viewModel.getCode(mDatabind.etEmail.text.toString(), "forget")
            } else {
                DialogUtil.baseRemindDialog(this@ForgetPswActivity, getString(R.string.login_error_network),null)
            }
        }

        fun clickAgreement() {
            startActivity(Intent(this@ForgetPswActivity, UserAgreementActivity::class.java))
        }

        fun clickPrivacy() {
            startActivity(Intent(this@ForgetPswActivity, PrivacyPolicyActivity::class.java))
        }
    }

    /**
     * Cancelling the timer stops ticks from updating views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
