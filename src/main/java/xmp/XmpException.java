/*
 * Checked exception for XMP operations that carries a numeric error code along with the message
 * and an optional cause; XmpPathUtils, for example, uses code 104 for an index that is zero or
 * negative.
 */
package xmp;

public class XmpException extends Exception {

  private int errorCode = 0;

  public XmpException(String message, int errorCode) {

    super(message);
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public XmpException(String message, int errorCode, Throwable cause) {

    super(message, cause);
    this.errorCode = errorCode;
  }
}
