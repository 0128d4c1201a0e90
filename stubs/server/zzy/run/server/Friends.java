// Stand-in backend (test code): friends (API.md §6.10) of StubServer.
package zzy.run.server;

final class Friends {
    private Friends() {
    }
}
