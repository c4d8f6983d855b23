package dairybackend;

/** Sales endpoints (to be written). */
final class SalesApi {
    static void register(DairyServer s) {
    }
}
