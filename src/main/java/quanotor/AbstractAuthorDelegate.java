/*
 * Base for activity helpers that wrap an Activity and keep one result string in a static field
 * that every instance shares. saveState and restoreState carry that string through a Bundle under
 * the key result_data. finishWithResult closes the activity with result code 1024 and no closing
 * animation. The lifecycle hooks are empty, so subclasses override only the ones they need.
 */
package quanotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public abstract class AbstractAuthorDelegate {
    protected final Activity activity;
    /**
     * Static, so a value set through one delegate is seen by all of them until it is overwritten.
     */
    private static String sResultData;

    public AbstractAuthorDelegate(Activity activity) {
        this.activity = activity;
    }

    public static void setResultData(String data) {
        sResultData = data;
        Log.e("AbstractAuthorDelegate", "sResultData:" + data);
    }
    public static String getResultData() {
        return sResultData;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the key sets the value to null; a null bundle leaves it as it is.
            setResultData(bundle.getString("result_data"));
        }
    }

    public void saveState(Bundle bundle) {
        bundle.putString("result_data", getResultData());
    }

    protected void finishWithResult(String result) {
        AuthorLogger.getInstance().warn("ABSTRACT_AUTHOR_DELEGATE_FINISH_I", "AbstractAuthorDelegate finish " + 51 + " data=" + result + " ");
        Intent intent = new Intent();
        intent.putExtra("jdpay_Result", result);
        this.activity.setResult(1024, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
