// Stand-in backend (test code): early challenge "早起挑战" (API.md §6.7) and the ad bonus call 19 of StubServer.
package zzy.run.server;

final class Challenge {
    private Challenge() {
    }
}
