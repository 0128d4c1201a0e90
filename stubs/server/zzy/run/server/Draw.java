// Stand-in backend (test code): lucky draw "幸运抽奖" (API.md §6.8) of StubServer.
package zzy.run.server;

final class Draw {
    private Draw() {
    }
}
