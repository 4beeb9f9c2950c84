/*
 * Sends a string as a JSON POST body over HTTPS and returns the response body as one string, or
 * null on a non-200 status or any exception. Caller headers are set first, then the fixed
 * Connection, Charset, Content-Type and accept headers, so a caller header with one of those names
 * is overwritten.
 */
package com.fenronix.khbuilib.network

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HttpsURLConnection

class HttpPostUtils {
    fun PostStr(urlPath:String?,Params:String,headMap:HashMap<String,String>?):String?{ //Params是提交服务器的数据
        var strReturn: String? = null

        try{
            var url = URL(urlPath)
            //打开URL连接
            var urlConnection = url.openConnection()
            // An http URL fails this cast with ClassCastException, which the final catch turns
            // into a null return.
            val conn = urlConnection as HttpsURLConnection
            //设置请求方式
            conn.requestMethod = "POST"
            /*打开输出、输入开关*/
            conn.doOutput = true
            conn.doInput = true

            /*不使用缓存*/
            conn.setUseCaches(false)

            /*设置提交数据的字节长度*/
            conn.setRequestProperty("Content-Length", Params.toByteArray().size.toString())

            if(headMap!=null){
                headMap.keys ?.forEach {
                    conn.setRequestProperty(it,headMap[it])
                }}
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("Charset", "UTF-8")
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            conn.setRequestProperty("accept", "application/json")
            conn.connectTimeout = 60 * 1000

            //设置读取数据超时时间
            conn.readTimeout = 60 * 1000
            conn.doInput = true
            conn.doOutput = true

            /*获取输出流，写入提交的数据*/
            val output = conn.outputStream

            output.write(Params.toByteArray())
            output.flush()

            output.close()

            // The first responseCode read sends the request and waits for the status; the second
            // read returns the same cached value.
            conn.responseCode
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                var instr = conn.inputStream
                //装饰成字符流
                var br = BufferedReader(InputStreamReader(instr))
                var sb = StringBuffer()
                var str:String? = null
                // readLine drops line breaks, so lines are joined directly.
                while(true){
                    str = br.readLine()
                    if(str==null)
                        break
                    sb.append(str)
                }
                br.close()
                strReturn = sb.toString()
            }
            // Reached on success or a non-200 status; every catch below falls through to return
            // null.
            return strReturn
        }catch (e: MalformedURLException){
            e.printStackTrace()
        }catch (e: IOException){
            e.printStackTrace()
        } catch(e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch(e: KeyManagementException) {
            e.printStackTrace()
        } catch(e:Exception){
            e.printStackTrace()
        }
        return strReturn

    }
}
