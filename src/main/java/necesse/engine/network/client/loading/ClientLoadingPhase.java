package necesse.engine.network.client.loading;

import necesse.engine.network.client.Client;
import necesse.gfx.forms.FormResizeWrapper;

/**
 * One step of loading into a server. ClientLoading starts it, ticks it until it is marked done and
 * then ends it.
 */
public abstract class ClientLoadingPhase {
    public final ClientLoading loading;
    public final Client client;
    private boolean done;

    public ClientLoadingPhase(ClientLoading loading, boolean done) {
        this.loading = loading;
        this.client = loading.client;
        // A phase made done here is ended right after start, without a tick.
        this.done = done;
    }

    public void markDone() {
        // Never reset; once done, a phase stays done.
        this.done = true;
    }

    public boolean isDone() {
        return this.done;
    }

    public void cancelConnection() {
        // Ends this client's connection; the loading state is left as it is.
        this.client.disconnect();
    }

    /**
     * Returns what to show while the phase runs, or null for nothing.
     */
    public abstract FormResizeWrapper start();

    public abstract void tick();

    public abstract void end();
}
