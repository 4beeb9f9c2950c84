/*
 * Fetches a URL with GET and returns the response body as one string, or null on a non-200 status
 * or a URL or I/O error. Both the URL and the body are logged at error level with an empty tag.
 */
package com.fenronix.khbuilib.network

import android.util.Log

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class HttpGetUtils{

    fun getStr(urlPath:String):String?{
        var result:String? = null
        try {
            Log.e("","查看请求地址是否错误"+urlPath)
            var url = URL(urlPath)
            //打开URL连接
            var urlConnection = url.openConnection()
            var conn = urlConnection as HttpURLConnection
            //设置请求方式
            conn.requestMethod = "GET"
            //设置连接超时
            conn.connectTimeout = 60*1000

            //设置读取超时
            conn.readTimeout = 60*1000

            //设置允许输入
            conn.doInput = true
            // Reading responseCode sends the request; the 60000 ms connect and read timeouts set
            // above apply here and while reading the body.
            val code = conn.responseCode
            if(code == HttpURLConnection.HTTP_OK){
                //获取服务器返回的流
                var instr = conn.inputStream
                //装饰成字符流
                var br = BufferedReader(InputStreamReader(instr))
                var sb = StringBuffer()
                var str:String? = null
                // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
                while(true){
                    str = br.readLine()
                    if(str==null)
                        break
                    sb.append(str)
                }
                br.close()
                result = sb.toString()
                Log.e("","查看返回值"+result)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }
}
