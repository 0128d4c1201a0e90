// Stand-in backend (test code): step red packet "步数红包" (API.md §6.9) of StubServer.
package zzy.run.server;

final class Match {
    private Match() {
    }
}
