/*
 * A ResponseCallback that parses the body as a string and leaves onSuccess and onError to
 * subclasses.
 */
package quanotor;

import okhttp3.Response;

public abstract class StringResponseCallback extends ResponseCallback<String> {

    @Override
    public String parseResponse(Response response, int id) {
        try {
            return response.body().string();
        } catch(Throwable e){
            throw rethrow(e);
        }
    }

    /**
     * A generic sneaky throw. The unchecked cast lets a checked IOException leave parseResponse
     * without a throws clause, and the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
