/*
 * A selectable list of world saves that loads its entries on a background thread. It fires a
 * listener when the same row is chosen twice within 500 ms. loadSaves clears the list and starts a
 * loader thread that appends one SaveElement per save. Drawing, input, controller focus and
 * getFirstSave all lock on the list, so they never see the element list mid-change. Each
 * SaveElement draws its name, a localized day-and-time tip and a date line, and handles mouse or
 * controller selection.
 */
package necesse.gfx.forms.components.lists;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.List;

import necesse.engine.Screen;
import necesse.engine.Settings;
import necesse.engine.control.ControllerEvent;
import necesse.engine.control.ControllerInput;
import necesse.engine.control.InputEvent;
import necesse.engine.localization.Localization;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.save.Save;
import necesse.engine.tickManager.TickManager;
import necesse.engine.util.GameUtils;
import necesse.entity.mobs.PlayerMob;
import necesse.gfx.forms.controller.ControllerFocus;
import necesse.gfx.forms.controller.ControllerNavigationHandler;
import necesse.gfx.forms.events.FormEvent;
import necesse.gfx.forms.events.FormEventListener;
import necesse.gfx.forms.events.FormEventsHandler;
import necesse.gfx.gameFont.FontManager;
import necesse.gfx.gameFont.FontOptions;

public class FormSaveList extends FormSelectedList<FormSaveList.SaveElement> {

    /**
     * One row, holding its save and the time of its last selecting click, which is used to detect
     * a double select.
     */
    public class SaveElement extends FormSelectedElement<FormSaveList> {

        public Save save;

        private LocalMessage saveTip;
        private long lastClick;

        public SaveElement(Save save) {
            this.save = save;
            // Built once per element, so the day and time shown reflect the save as it was when
            // the list was loaded.
            this.saveTip = new LocalMessage("ui", "savetip",
                    "day", save.getWorldDay(),
                    "time", save.getWorldTimeReadable());
        }

        @Override
        void draw(FormSaveList parent, TickManager tickManager, PlayerMob perspective, int elementIndex) {
            Color col = Settings.UI.activeTextColor;
            Color noteCol = col;
            // All three lines are cut to fit, leaving 10 px of padding on each side.
            int maxWidth = parent.width - 20;
            if (this.isSelected()) {
                col = Settings.UI.highlightTextColor;
                noteCol = col;
            }

            FontOptions nameOptions = new FontOptions(16).color(col);
            String str = GameUtils.maxString(save.displayName, nameOptions, maxWidth);
            // Lines sit at y 0, 16 and 28, matching the 16 and 12 point fonts used.
            FontManager.bit.drawString(10, 0, str, nameOptions);

            FontOptions noteOptions = new FontOptions(12).color(noteCol);
            str = GameUtils.maxString(saveTip.translate(), noteOptions, maxWidth);
            FontManager.bit.drawString(10, 16, str, noteOptions);

            str = GameUtils.maxString(save.getDate(), noteOptions, maxWidth);
            FontManager.bit.drawString(10, 28, str, noteOptions);
        }

        @Override
        void onClick(FormSaveList parent, int elementIndex, InputEvent event, PlayerMob perspective) {
            // Right and other mouse buttons leave the selection unchanged.
            if (event.getID() != InputEvent.MOUSE_LEFT) {
                return;
            }
            // Captured before super.onClick changes the selection, so a double select needs this
            // row to be selected already when the click starts.
            SaveElement lastSelected = parent.getSelectedElement();
            super.onClick(parent, elementIndex, event, perspective);
            // For example, a second click 300 ms after the first fires doubleSelect, while one
            // after 600 ms only reselects.
            if (lastSelected == this && System.currentTimeMillis() - lastClick < 500) {
                parent.doubleSelect.onEvent(new FormSaveSelectEvent(parent, elementIndex, save));
            }
            // lastClick is only reset while the row stays selected, and the tick sound plays only
            // when the selection has just moved to this row.
            if (this.isSelected()) {
                lastClick = System.currentTimeMillis();
                if (lastSelected != this) {
                    FormSaveList.this.playTickSound();
                }
            }
        }

        @Override
        void onControllerEvent(FormSaveList parent, int elementIndex, ControllerEvent event, TickManager tickManager, PlayerMob perspective) {
            if (event.getState() != ControllerInput.MENU_SELECT) {
                return;
            }
            SaveElement lastSelected = parent.getSelectedElement();
            super.onControllerEvent(parent, elementIndex, event, tickManager, perspective);
            if (lastSelected == this && System.currentTimeMillis() - lastClick < 500) {
                parent.doubleSelect.onEvent(new FormSaveSelectEvent(parent, elementIndex, save));
            }
            if (this.isSelected()) {
                lastClick = System.currentTimeMillis();
                if (lastSelected != this) {
                    FormSaveList.this.playTickSound();
                }
            }
            // Consumes the select press so it does not also act on other components.
            event.use();
        }

        @Override
        public void drawControllerFocus(ControllerFocus current) {
            super.drawControllerFocus(current);
            Screen.addControllerGlyph(Localization.translate("ui", "selectbutton"), ControllerInput.MENU_SELECT);
        }
    }

    public class FormSaveSelectEvent extends FormEvent<FormSaveList> {
        public final int index;
        public final Save save;

        public FormSaveSelectEvent(FormSaveList from, int index, Save save) {
            super(from);
            this.index = index;
            this.save = save;
        }
    }

    /**
     * Current loader thread; each loadSaves call interrupts the old one and replaces it.
     */
    private Thread loadThread;

    /**
     * Listeners notified on a double select, registered through onDoubleSelect.
     */
    private FormEventsHandler<FormSaveSelectEvent> doubleSelect = new FormEventsHandler<>();

    public FormSaveList(int x, int y, int width, int height) {
        super(x, y, width, height, 50);
    }

    public FormSaveList onDoubleSelect(FormEventListener<FormSaveSelectEvent> listener) {
        this.doubleSelect.addListener(listener);
        return this;
    }

    @Override
    public void handleInputEvent(InputEvent event, TickManager tickManager, PlayerMob perspective) {
        // Input is handled under the list lock because the loader thread may be adding elements at
        // the same time.
        synchronized (this) {
            super.handleInputEvent(event, tickManager, perspective);
        }
    }

    @Override
    public void addNextControllerFocus(List<ControllerFocus> list, int currentXOffset, int currentYOffset, ControllerNavigationHandler customNavigationHandler, Rectangle area, boolean draw) {
        synchronized (this) {
            super.addNextControllerFocus(list, currentXOffset, currentYOffset, customNavigationHandler, area, draw);
        }
    }

    public Save getFirstSave() {
        synchronized (this) {
            // Returns null while the list is empty, which includes the time before the loader has
            // added anything.
            if (this.elements.isEmpty()) {
                return null;
            }
            return this.elements.get(0).save;
        }
    }

    public void loadSaves() {
        synchronized (this) {
            // Clearing and interrupting happen under the same lock the loader takes. A stale
            // loader checks isInterrupted inside that lock, so it cannot add saves to the new
            // list.
            this.elements.clear();
            clearSelected();
            if (loadThread != null) {
                loadThread.interrupt();
            }
            loadThread = new Thread("SaveLoader") {
                public void run() {
                    Save.loadSaves(save -> {
                        synchronized (FormSaveList.this) {
                            // Drops saves that arrive after this loader was interrupted.
                            if (!isInterrupted())
                                FormSaveList.this.elements.add(new SaveElement(save));
                        }
                    }, this::isInterrupted, null, -1);
                }
            };
            loadThread.start();
        }
    }

    public Save getSelectedSave() {
        SaveElement el = getSelectedElement();
        return el == null ? null : el.save;
    }

    @Override
    public GameMessage getEmptyMessage() {
        return new LocalMessage("ui", "nosavestip");
    }

    @Override
    public FontOptions getEmptyMessageFontOptions() {
        return new FontOptions(16);
    }

    @Override
    public void draw(TickManager tickManager, PlayerMob perspective, Rectangle renderBox) {
        synchronized (this) {
            super.draw(tickManager, perspective, renderBox);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The loader checks for interruption before each add, so no rows are added after disposal.
        if (loadThread != null)
            loadThread.interrupt();
        loadThread = null;
    }
}
