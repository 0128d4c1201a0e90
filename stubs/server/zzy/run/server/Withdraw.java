// Stand-in backend (test code): withdrawals (API.md §6.12) of StubServer.
package zzy.run.server;

final class Withdraw {
    private Withdraw() {
    }
}
