// Stand-in backend (test code): ranks (API.md §6.11) of StubServer.
package zzy.run.server;

final class Rank {
    private Rank() {
    }
}
