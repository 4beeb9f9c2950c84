/*
 * Fluent builder for a POST with a string body. mediaType and content are stored here and the rest
 * in RequestBuilder, and build hands all of them to PostStringRequest.
 */
package quanotor;

import okhttp3.MediaType;

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

    private MediaType mediaType;

    private String content;

    /**
     * An unset mediaType or content is passed on as null, and PostStringRequest decides what that
     * means.
     */
    @Override
    public RequestCall build(){

        // 生成真正的请求调用对象

        return new PostStringRequest(url,tag,params,headers,content,mediaType,id).build();

    }

    public PostRequestBuilder mediaType(MediaType mediaType){

        this.mediaType=mediaType;

        return this;
    }

    public PostRequestBuilder content(String content){
        this.content=content;
        return this;
    }

}
