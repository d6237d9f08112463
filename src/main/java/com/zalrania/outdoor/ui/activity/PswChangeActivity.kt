/*
 * Lets a user change their password, showing the cached user's email as the account id. Each of
 * the three password fields shows its clear icon only while it has text, and re-checks whether the
 * confirm button is enabled on every edit. Confirming needs the new and confirm fields to match
 * and a network to be available. It then copies the three texts into the view model and calls
 * changePsw, and the outcome comes back through changePswObserver. The screen also closes when the
 * shared pswActivityFinish event delivers true.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.network.NetworkUtil
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.hideSoftKeyboard
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.LoginViewModel
import com.zalrania.outdoor.databinding.ActivityPswChangeBinding

class PswChangeActivity : BaseActivity<LoginViewModel, ActivityPswChangeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏字体颜色处理
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()

        // Binds the layout's clear, forget-password and confirm click handlers to this ProxyClick
        // instance.
        mDatabind.click = ProxyClick()

        mDatabind.baseTitle.setTitle(getString(R.string.psw_setting))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }

        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //初始化user id
        CacheUtil.getUser()?.let {
            // With no cached user the id field is left as the layout sets it.
            mDatabind.tvIdValue.text = it.email
        }

        //原密码输入框
        mDatabind.etOldPsw.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field through its icon also lands here with empty text, which hides
                // the icon and disables the confirm button.
                if (!TextUtils.isEmpty(s.toString())) {
                    mDatabind.ivOldPswClear.visibility = View.VISIBLE
                } else {
                    mDatabind.ivOldPswClear.visibility = View.GONE
                }
                // Runs on every edit, so the button always reflects the current text of all three
                // fields, not just this one.
                confirmBottomStatus()
            }
        })
        //新密码输入框
        mDatabind.etNewPsw.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mDatabind.ivNewPswClear.visibility = View.VISIBLE
                    // Each branch updates the button after setting icon visibility, so emptying
                    // the field disables confirm at once.
                    confirmBottomStatus()
                } else {
                    mDatabind.ivNewPswClear.visibility = View.GONE
                    confirmBottomStatus()
                }
            }
        })
        //确认输入框
        mDatabind.etConfirmPsw.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mDatabind.ivConfirmClear.visibility = View.VISIBLE
                    confirmBottomStatus()
                } else {
                    mDatabind.ivConfirmClear.visibility = View.GONE
                    confirmBottomStatus()
                }
            }
        })

    }

    /**
     * 判断confirm按钮能否点击
     */
    private fun confirmBottomStatus() {
        // Only length is checked here, not whether new and confirm match; that happens in
        // clickConfirm. For example, 8, 10 and 16 characters enable the button, but one field at 7
        // or 17 disables it.
        if (!TextUtils.isEmpty(mDatabind.etOldPsw.text) &&
            !TextUtils.isEmpty(mDatabind.etNewPsw.text) &&
            !TextUtils.isEmpty(mDatabind.etConfirmPsw.text) &&
            (mDatabind.etOldPsw.text.toString().length in 8..16) &&
            (mDatabind.etNewPsw.text.toString().length in 8..16) &&
            (mDatabind.etConfirmPsw.text.toString().length in 8..16)
        ) {
            mDatabind.tvConfirm.isEnabled = true
        } else {
            mDatabind.tvConfirm.isEnabled = false
        }
    }

    override fun createObserver() {
        //关闭页面
        eventViewModel.pswActivityFinish.observeInActivity(this) {
            if (it) finish()
        }
        //密码修改情况
        viewModel.changePswObserver.observe(this) { resultState ->
            parseState(resultState, {
                // On 200 the confirm text is stored as the cached user's password; clickConfirm
                // already required it to equal the new password.
                if (it.code == 200) {
                    CacheUtil.getUser()?.let { user ->
                        user.userPsw = mDatabind.etConfirmPsw.text.toString()
                        CacheUtil.setUser(user)
                    }
                    finish()
                } else if (it.code == 500) {
                    ToastUtil.errorToast(it.msg)
                } else {
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            }, {
                // The failure branch of parseState also maps the error's code to a message.
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
            })
        }
    }

    //点击事件的处理类
    inner class ProxyClick {
        //点击忘记密码
        fun clickForgetPsw() {
            val intent = Intent(this@PswChangeActivity, ForgetPswActivity::class.java)
            CacheUtil.getUser()?.let {
                // The cached email goes under "USER_EMAIL_PARAMS"; without a cached user the
                // intent carries no extra.
                intent.putExtra("USER_EMAIL_PARAMS", it.email)
            }
            startActivity(intent)
        }

        //点击确认
        fun clickConfirm() {
            hideSoftKeyboard(this@PswChangeActivity)
            // On a mismatch a psw_setting_error dialog is shown and nothing is sent.
            if (TextUtils.equals(mDatabind.etNewPsw.text.toString(), mDatabind.etConfirmPsw.text.toString())) {
                if (NetworkUtil.isNetworkAvailable(this@PswChangeActivity)) {
                    // All three values are set on the view model before changePsw is called.
                    viewModel.oldPwd.value = mDatabind.etOldPsw.text.toString()
                    viewModel.newPwd.value = mDatabind.etNewPsw.text.toString()
                    viewModel.confirmNewPwd.value = mDatabind.etConfirmPsw.text.toString()
                    viewModel.changePsw()
                } else {
                    // When offline nothing is sent and a reminder dialog is shown instead.
                    val remindMsg = getString(R.string.login_error_network)
                    DialogUtil.baseRemindDialog(this@PswChangeActivity, remindMsg, null)
                }
            } else {
                val remindMsg = getString(R.string.psw_setting_error)
                DialogUtil.baseRemindDialog(this@PswChangeActivity, remindMsg, null)
            }
        }

        //点击clear原密码
        fun clickClearOldPsw() {
            // Setting null empties the field, which fires its watcher and so hides the icon and
            // disables confirm.
            mDatabind.etOldPsw.setText(null)
        }

        //点击clear新密码
        fun clickClearNewPsw() {
            mDatabind.etNewPsw.setText(null)
        }

        //点击clear确认密码
        fun clickClearConfirm() {
            mDatabind.etConfirmPsw.setText(null)
        }
    }

    /**
     * Activity-scoped view model whose changePswObserver is observed in createObserver and whose
     * password fields clickConfirm fills.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onDestroy() {
        super.onDestroy()
        // Resets DialogUtil's confirm callback, so a callback set while this screen was open is
        // not kept after it is destroyed.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }
}
