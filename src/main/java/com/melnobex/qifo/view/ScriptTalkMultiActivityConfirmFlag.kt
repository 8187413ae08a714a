/*
 * Fills a Boolean? callback slot while ignoring the flag it receives.
 */
package com.melnobex.qifo.view

object ScriptTalkMultiActivityConfirmFlag : (Boolean?) -> Unit {
   override fun invoke(flag: Boolean?) {
      // no-op
   }
}
