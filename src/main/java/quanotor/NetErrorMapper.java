/*
 * Maps a network exception to a NetError with a localized message and a numeric string code, and
 * reports whether the device has a connected active network.
 */
package quanotor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanotor.author.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;

/**
 * 
 * 网络错误的映射与连通性判断
 * 
 * 
 */
public class NetErrorMapper {

    /**
     * Example: a ConnectException gets 1001 with the timeout text, and any other SocketException
     * gets 1002. Any other IOException, such as SocketTimeoutException, gets 1000. A non-IO
     * exception returns a NetError with neither message nor code set.
     */
    public static NetError mapNetError(Context context, Exception e) {
        NetError error = new NetError();
        String code;
        // ConnectException extends SocketException, so it is tested first.
        if (e instanceof ConnectException) {
            error.setMessage(context.getString(R.string.net_connect_timeout));
            code = "1001";
        } else if (e instanceof SocketException) {
            error.setMessage(context.getString(R.string.net_error));
            code = "1002";
        } else if (e instanceof IOException) {
            error.setMessage(context.getString(R.string.net_fatal_error));
            code = "1000";
        } else {
            return error;
        }
        error.setErrorCode(code);
        return error;
    }

    /**
     * 判断网络的连通性
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false when the service or the active network is missing. Otherwise both
        // isConnected and the CONNECTED state must hold.
        ConnectivityManager mConnectivityManager =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo =
                    mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected()
                        && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }
}
