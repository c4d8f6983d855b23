package dairybackend;

/** Milk endpoints (to be written). */
final class MilkApi {
    static void register(DairyServer s) {
    }
}
