// Stand-in backend (test code): body data and levels (API.md §6.13) and the step history (§6.14) of StubServer.
package zzy.run.server;

final class Body {
    private Body() {
    }
}
