package dairybackend;

/** People endpoints (to be written). */
final class PeopleApi {
    static void register(DairyServer s) {
    }
}
