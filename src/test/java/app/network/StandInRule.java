/*
 * JUnit rule that starts a StandInServer before each test, points ServerAddresses at its HTTP base
 * and socket address, and stops it after the test.
 */
package app.network;

import org.junit.rules.ExternalResource;

import java.io.File;

import standin.StandInServer;

/** Starts the stand-in server (stubs/server) on free local ports and points every address at it. */
public class StandInRule extends ExternalResource {
    private final File disk;
    public StandInServer server;

    public StandInRule(File disk) {
        this.disk = disk;
    }

    public StandInRule() {
        this(null);
    }

    @Override
    protected void before() throws Exception {
        // The two zeros ask for any free port, and disk is null when the no-argument constructor
        // was used.
        server = new StandInServer(0, 0, disk);
        ServerAddresses.useStandIn(server.httpBase(), server.socketAddress());
    }

    @Override
    protected void after() {
        server.stop();
        // Moves every address off the stopped server to a fixed loopback address.
        ServerAddresses.useStandIn("http://127.0.0.1:1", "127.0.0.1:1");
    }
}
