/*
 * Mutable holder that a download call fills in, so that after getting the stream the caller can
 * read the response's byte length and content type.
 */
package net.lanvivex.android.mohafez.webservice;

/** Size (-1 when the server sends none) and type of a response, filled in by WebService. */
public class ResponseContentInfo {
    /**
     * -1 stays when no length is set.
     */
    private int contentSize = -1;
    private String contentType;

    public int getContentSize() {
        return contentSize;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
