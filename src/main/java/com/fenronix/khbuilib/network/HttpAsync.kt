/*
 * Runs one HTTP request off the main thread and hands the result to a NetCallBack on the main
 * thread. The first parameter picks GET, POST or, for any other value, an image download.
 * doInBackground records in flag which kind of result it produced, so onPostExecute can pass back
 * a string with the extras map or a Bitmap. A null result is reported through error, and nothing
 * is delivered when there is no callback.
 */
package com.fenronix.khbuilib.network

import android.graphics.Bitmap
import android.os.AsyncTask

class HttpAsync constructor(private val call:NetCallBack?):AsyncTask<Any,Void,Any>(){

    var  getUtils:HttpGetUtils=HttpGetUtils()

    var  postUtils:HttpPostUtils=HttpPostUtils()

    var  bitmapUtils:HttpBitmapUtils=HttpBitmapUtils()

    private var extras: HashMap<String, String>? = null
    //根据请求类型的不同，设置最终返回的数据类型的区别
    private var flag: Boolean = true
    private var srcContent = ""
    /**
     *
     * @param params 分2种情况
     * 1。传递四个参数，依次是（请求类型：GET，POST，图片请求，请求地址，请求内容，回传的附加参数）
     * 2。传递五个参数，依次是（"POST",请求地址，json对象，回传的附加参数，头信息）
     * @return String、或者Bitmap类型
     */
    override fun doInBackground(vararg params: Any): Any? {
        var result:Any? = null
        //先获取公共参数
        extras = params[3] as HashMap<String, String>
        srcContent = params[2] as String
        if (params[0] == "GET"){
             flag= true
            result = getUtils.getStr(params[1] as String)
        }
        else if(params[0] == "POST"){
            flag= true
            result = if(params.size==5){
                postUtils.PostStr(params[1] as String, params[2] as String,params[4] as HashMap<String, String>)
            }else{
                postUtils.PostStr(params[1] as String, params[2] as String,null)
            }
        }
        else {
            flag = false //图片类型
            result = bitmapUtils.downBitmap(params[1] as String)
        }
        return result
    }

    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        call ?: return
        if(result==null){
            if(call!=null)
                call ?.error("网络连接出错")
            return
        }
        if(flag)
            call ?.resultStr(extras,result as String)
        else
            call?.resultBitmap((result as Bitmap))
    }

}
