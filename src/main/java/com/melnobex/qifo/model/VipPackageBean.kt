/*
 * Holds one VIP package offer and derives its popup title, its popup label from pop_type, and
 * whether its countdown is still running.
 */
package com.melnobex.qifo.model

data class VipPackageBean(

    var isSelect:Boolean = false,
    var id:String?,
    var type:String?,
    var name:String?,
    var ty_text:String?,
    var ty_text2:String?,
    var price:String?,
    var price_text1:String?,
    var price_text2:String?,
    var over_time:Long?,
    var day:String?,
    var coin:String?,
    var image_url:String?,
    var show_button:String?,
    var version:String?,
    var desc:String?,
    var century_vip:Int?,
//    是否是专属礼包    pop_type==2  是    pop_type==3 为限时特惠
    var pop_type:Int?,
    var coin_tip: PackageTip?,
    var model_tip:PackageTip?,
    var remainTime:Long? = null
){
    /***
     * 专享套餐是pop_type=2
     */
    fun isTyVip():Boolean{
        // A null pop_type yields false.
        return  pop_type != null && pop_type == 2
    }

    fun getPopTitle():String?{
        // A non-null ty_text2 wins, even if empty; otherwise name is returned.
        if (ty_text2 != null){
            return ty_text2
        }
        return name
    }
    fun getPopResString():String{
        if (isTyVip()){
            return  "新人专享"
        }else if (pop_type != null && pop_type == 3){
           return "限时特惠"
        }
        return "火速抢购"
    }

    fun hasCountDown(phoneRequestTime:Long?):Boolean{
        if (over_time != null && over_time!! > 0 && phoneRequestTime != null){
            // Elapsed milliseconds become seconds and are subtracted from over_time: 600 with 120
            // s elapsed leaves 480, so true.
            val diff = (System.currentTimeMillis() - phoneRequestTime) /1000
            if (over_time!! - diff > 0){
                return true
            }
        }
       return false
    }
}
