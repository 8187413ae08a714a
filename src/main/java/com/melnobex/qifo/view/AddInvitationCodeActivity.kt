/*
 * Lets the user enter an invitation code and bind it through InviteFriendsViewModel. The submit
 * button is enabled only while the input has text. On load the reward is requested and shown with
 * the "钻石" text removed. Any later inviteBean emission closes the screen.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityAddInvitationCodeBinding
import com.melnobex.qifo.viewmodel.InviteFriendsViewModel
import toast.showToast
import ext.clickDebounce as setOnDebouncedClickListener

@Route(path = "/app/AddInvitationCodeActivity")
class AddInvitationCodeActivity :
    BaseAppBVMActivity<ActivityAddInvitationCodeBinding, InviteFriendsViewModel>(
        ActivityAddInvitationCodeBinding::inflate
    ) {
    override fun initView(savedInstanceState: Bundle?) {
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the button in step with the input: null or empty text disables it, and any
                // character enables it.
                binding.nextText.isEnabled = !s.isNullOrEmpty()
            }

        })
        binding.nextText.setOnDebouncedClickListener {
            val text = binding.inputEdit.text
            // Checked again on click: when nothing was typed, a prompt toast is shown and no bind
            // request is sent.
            if (text.isNullOrEmpty()) {
                "请输入邀请码".showToast()
                return@setOnDebouncedClickListener
            }
            viewModel?.bindInvite(text.toString())
        }
    }

    override fun initData() {
        viewModel?.requestReward()
    }

    override fun observeViewModel() {
        viewModel?.bindReward?.observe(this,{
            // Example: a reward of "50钻石" displays as "50", and a null reward displays as an empty
            // string.
            val contents = it?.replace("钻石","") ?: ""
            binding.bindRewardText.text = contents
        })
        viewModel?.inviteBean?.observe(this) {
            // Reacts to any emission, including null, by closing the screen.
            finish()
        }
    }

    override fun createViewModel(): InviteFriendsViewModel {
        return InviteFriendsViewModel()
    }
}
