package dairybackend;

/** Money endpoints (to be written). */
final class MoneyApi {
    static void register(DairyServer s) {
    }
}
