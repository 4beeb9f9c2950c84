/*
 * Finishes straight from the constructor with the parameterKey query value of the callback Uri. A
 * missing or empty value, or an exception such as from a null or opaque Uri, becomes the cancel
 * status JSON instead.
 */
package quanotor;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 从回调 Uri 中读取结果并直接返回
 */

public class ResultDelegate extends AbstractAuthorDelegate {
    public ResultDelegate(Activity activity, Uri uri) {
        super(activity);
        try {
            String data =
                    uri.getQueryParameter("parameterKey");
            if (TextUtils.isEmpty(data)) {
                setResultData("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
            } else {
                setResultData(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AuthorLogger.getInstance().error("RESULT_AUTHOR_DELEGATE_ON_RESUME_EX",
                    "ResultAuthorDelegate onResume 28 ",
                    e);
            setResultData("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
        }
        finishWithResult(getResultData());
    }
}
