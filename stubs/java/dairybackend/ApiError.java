// Part of the dairy backend's replacement: a stand-in, named in README.md (stubs/).
package dairybackend;

/** A refusal: answered as HTTP 200 with {"status_code": code, "error_message": message}. */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;
    final String code;

    public ApiError(String message) {
        this("400", message);
    }

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
