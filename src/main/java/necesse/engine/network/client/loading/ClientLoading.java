/*
 * Takes a client through its loading phases after the server accepts it: recipes first, then
 * character creation. Each tick goes as far as it can. It starts a phase and ticks it; once the
 * phase reports done, it ends it, disposes its form and moves on, so several phases can finish in
 * one tick.
 */
package necesse.engine.network.client.loading;

import java.util.List;

import necesse.engine.network.client.Client;
import necesse.gfx.forms.FormResizeWrapper;

/**
 * Runs the loading phases in order when a client has connected: each is started, ticked until
 * done and ended.
 */
public class ClientLoading {
    public final Client client;
    public final ClientLoadingRecipes recipesPhase;
    public final ClientLoadingCreateChar createCharPhase;
    private final String serverName;
    private final List<ClientLoadingPhase> phases;
    /**
     * Index into phases; it equals phases.size() once every phase is done.
     */
    private int currentPhase;
    private boolean phaseStarted;
    /**
     * What the current phase shows, or null.
     */
    public FormResizeWrapper currentForm;

    public ClientLoading(Client client, String serverName) {
        this.client = client;
        this.serverName = serverName;
        this.recipesPhase = new ClientLoadingRecipes(this);
        this.createCharPhase = new ClientLoadingCreateChar(this);
        this.phases = List.of(this.recipesPhase, this.createCharPhase);
    }

    /**
     * The cache path of a file for this server alone.
     */
    public String getClientCachePath(String name) {
        return "client/" + this.serverName + "/" + name;
    }

    public boolean isDone() {
        return this.currentPhase >= this.phases.size();
    }

    public void tick() {
        // Loops so that a phase already done when started, such as one constructed done, is ended
        // in the same tick and the next one starts at once.
        while (!this.isDone()) {
            ClientLoadingPhase phase = this.phases.get(this.currentPhase);
            if (!this.phaseStarted) {
                this.phaseStarted = true;
                this.currentForm = phase.start();
                if (this.currentForm != null) {
                    // Runs the form's position callback once, so the form is placed against the
                    // current screen size before it is first drawn.
                    this.currentForm.onResize.run();
                }
            } else if (!phase.isDone()) {
                phase.tick();
            }
            if (!phase.isDone()) {
                return;
            }
            phase.end();
            if (this.currentForm != null) {
                this.currentForm.component.dispose();
            }
            this.currentForm = null;
            this.phaseStarted = false;
            this.currentPhase++;
            if (this.isDone()) {
                System.out.println("Client loading done");
            }
        }
    }
}
