package dairybackend;

/** Home endpoints (to be written). */
final class HomeApi {
    static void register(DairyServer s) {
    }
}
