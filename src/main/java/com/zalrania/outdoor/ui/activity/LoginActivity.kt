/*
 * Runs the sign-in screen. It styles the system bars, checks connectivity and requests version
 * data, then uses two text watchers to keep the sign-in button in step with the email and password
 * fields. Saved credentials are filled in only after both watchers are attached, so the watchers
 * also set the starting state. createObserver handles a login result: on success it caches the
 * user, password and token, publishes the user, posts update notices and closes; on failure it
 * shows a toast. Network-error dialogs report their confirm through onConfirmCallback, which
 * closes the screen, and onDestroy clears that registration.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.network.NetworkUtil
import com.android.jetpackmvvm.network.manager.NetState
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.appViewModel
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.LoginViewModel
import com.zalrania.outdoor.databinding.ActivityLoginBinding

/**
 * @Description 登录页面
 *
 */
class LoginActivity: BaseActivity<LoginViewModel, ActivityLoginBinding>(), DialogUtil.OnDialogConfirm {

    /**
     * Version and login requests, and the LiveData that createObserver watches, all go through
     * this instance.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * False means the password is masked, which matches the masking applied in initData;
     * clickPswSee flips it after each toggle.
     */
    private var isHidePsw = false
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        // The layout's click handlers call the methods of this object.
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.login_sign_in))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        initData()
    }

    private fun initData() {
        //判断网络是否连接
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // The dialog's message text is the same string that onConfirmCallback checks before it
            // closes the screen.
            DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
            DialogUtil.setOnDialogConfirmCallBack(this)
        } else {
            // The version request is sent only when online; if it fails, versionDataObserver shows
            // the same network dialog.
            viewModel.getVersion()
        }
        mDatabind.etEmail.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())){
                    mDatabind.ivEmail.isEnabled = false
                    mDatabind.ivCheck.visibility = View.VISIBLE
                    mDatabind.clEmail.background = ContextCompat.getDrawable(this@LoginActivity,R.drawable.bg_b42424_radius_4_stroke)
                    // A valid address disables the check icon and hides the prompt. An invalid one
                    // leaves the prompt as it was, because only the password watcher shows it.
                    if (SettingUtil.isEmail(s.toString())){
                        mDatabind.ivCheck.isEnabled = false
                        mDatabind.tvEmailPrompt.gone()
                    }else{
                        mDatabind.ivCheck.isEnabled = true
                    }
                    // The button needs a valid email and a password of 8 to 16 characters. For
                    // example, a 7-character password keeps it disabled.
                    mDatabind.tvSignIn.isEnabled = SettingUtil.isEmail(s.toString()) && !TextUtils.isEmpty(mDatabind.etPsw.text.toString()) && mDatabind.etPsw.text.length in 8..16
                }else{
                    // An empty email resets the icon, prompt, button and background to their idle
                    // state.
                    mDatabind.ivEmail.isEnabled = true
                    mDatabind.ivCheck.visibility = View.GONE
                    mDatabind.tvEmailPrompt.visibility = View.GONE
                    mDatabind.tvSignIn.isEnabled = false
                    mDatabind.clEmail.background = ContextCompat.getDrawable(this@LoginActivity,R.drawable.bg_2e2e2e_radius_4)
                }
            }
        })
        mDatabind.etPsw.transformationMethod = PasswordTransformationMethod.getInstance()
        mDatabind.etPsw.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())){
                    // A null text gives a null length, which fails the range test. A 16-character
                    // password passes and a 17-character one fails.
                    if (s?.length in 8..16){
                        mDatabind.ivPsw.isEnabled = false
                        mDatabind.clPsw.background = ContextCompat.getDrawable(this@LoginActivity,R.drawable.bg_b42424_radius_4_stroke)
                        // The length is already in range here, so the button depends only on the
                        // email being valid.
                        mDatabind.tvSignIn.isEnabled = SettingUtil.isEmail(mDatabind.etEmail.text.toString())
                    }else{
                        mDatabind.ivPsw.isEnabled = true
                        mDatabind.tvSignIn.isEnabled = false
                        mDatabind.clPsw.background = ContextCompat.getDrawable(this@LoginActivity,R.drawable.bg_2e2e2e_radius_4)
                    }
                }else{
                    mDatabind.ivPsw.isEnabled = true
                    mDatabind.tvSignIn.isEnabled = false
                    mDatabind.clPsw.background = ContextCompat.getDrawable(this@LoginActivity,R.drawable.bg_2e2e2e_radius_4)
                }
                // The invalid-email prompt is shown only when the password changes, so it appears
                // once the user moves on from the email field.
                if (!TextUtils.isEmpty(mDatabind.etEmail.text)){
                    if (SettingUtil.isEmail(mDatabind.etEmail.text.toString())){
                        mDatabind.tvEmailPrompt.gone()
                        mDatabind.ivCheck.isEnabled = false
                    }else{
                        mDatabind.tvEmailPrompt.visible()
                        mDatabind.ivCheck.isEnabled = true
                    }
                }
            }
        })
        // This runs after both watchers are attached, so each setText triggers its watcher. The
        // email is set first, so the password watcher sees it when it sets the final button state.
        val user = CacheUtil.getUser()
        if (user != null){
            mDatabind.etEmail.setText(user.email)
            mDatabind.etPsw.setText(user.userPsw)
        }
    }

    override fun createObserver() {
        // Another screen can post this event to close the login page.
        eventViewModel.loginActivityFinish.observeInActivity(this){
            if (it){
                finish()
            }
        }
        viewModel.registerResultObserver.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (it.code == 200){
                    // The typed password is stored with the user before caching, so it can be
                    // filled back in on the next visit.
                    it.data.userVo?.userPsw = mDatabind.etPsw.text.toString()
                    CacheUtil.setUser(it.data.userVo)
                    CacheUtil.setIsLogin(true)
                    // The token is saved only when the response includes one.
                    it.data.token?.let { token -> CacheUtil.setToken(token) }
                    appViewModel.userInfo.value = it.data.userVo
                    eventViewModel.noticeProfileUpdate.postValue(true)
                    eventViewModel.noticeDeviceUpdate.postValue(true)
                    finish()
                }else if (it.code == 500){
                    ToastUtil.errorToast(it.msg)
                }else{
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            }, {
                // This is the request-failure path, which maps the error's code to a message.
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
            })
        })
        // A successful version result is ignored; only a failure raises the network dialog.
        viewModel.versionDataObserver.observe(this, Observer { resultState ->
            parseState(resultState, {
            }, {
                DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
                DialogUtil.setOnDialogConfirmCallBack(this)
            })
        })
    }

    inner class ProxyClick{
        fun clickAgreement(){
            startActivity(Intent(this@LoginActivity,UserAgreementActivity::class.java))
        }
        fun clickPrivacy(){
            startActivity(Intent(this@LoginActivity,PrivacyPolicyActivity::class.java))
        }
        fun clickEmailCheck(){
            // Clearing the field fires the email watcher, which resets the email styling and
            // disables sign-in.
            mDatabind.etEmail.setText(null)
        }
        fun clickPswSee(){
            if (!isHidePsw){
                mDatabind.etPsw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mDatabind.ivPswSee.setImageResource(R.mipmap.ic_login_psw_show)
            }else{
                mDatabind.etPsw.transformationMethod = PasswordTransformationMethod.getInstance()
                mDatabind.ivPswSee.setImageResource(R.mipmap.ic_login_psw_hide)
            }
            // Changing the transformation method can move the cursor, so it is placed back at the
            // end of any text.
            if (!TextUtils.isEmpty(mDatabind.etPsw.text.toString())){
                mDatabind.etPsw.setSelection(mDatabind.etPsw.text.length)
            }
            isHidePsw = !isHidePsw
        }
        fun clickSignUpNow(){
            startActivity(Intent(this@LoginActivity,RegisterActivity::class.java))
        }
        fun clickForgetPsw(){
            // The email is passed on under this key only when the field is not empty.
            val intent = Intent(this@LoginActivity,ForgetPswActivity::class.java)
            if (!TextUtils.isEmpty(mDatabind.etEmail.text.toString())){
                intent.putExtra("USER_EMAIL_PARAMS",mDatabind.etEmail.text.toString())
            }
            startActivity(intent)
        }
        fun clickSignIn(){
            if (NetworkUtil.isNetworkAvailable(this@LoginActivity)){
                // The password is passed before the email; the result arrives through
                // registerResultObserver.
                viewModel.login(mDatabind.etPsw.text.toString(),mDatabind.etEmail.text.toString())
            }else{
                // When offline, tapping sign-in only shows a reminder and sends no request.
                DialogUtil.baseRemindDialog(this@LoginActivity,getString(R.string.login_error_network),null)
            }
        }
    }
    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        // Only confirms from dialogs showing the network-error text close the screen; other
        // confirms do nothing here.
        if (content1 == getString(R.string.login_error_network)){
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The dialog confirm callback is set to null so that this finished activity is no longer
        // registered.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        // A network change is only logged here; nothing is retried.
        Log.e("tagt1111111","网络改变了")
    }
}
