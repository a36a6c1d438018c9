/*
 * Singleton chat input made of a TextBox with send and back buttons. The buttons report back
 * through onAction with ids 8000 (send) and 8001 (back). Sent text goes to the ChatSink stored by
 * openChat, together with pendingText. Back deletes one character, and emptying the box
 * deactivates chat and closes the sink.
 */
package game;

import game.main.MainCanvas;

public final class ChatController implements ActionListener {

	private static ChatController instance;

	public TextBox input;

	public boolean active = false;

	public ChatSink sink;

	private long lastSendTime = 0L;

	public Button sendButton = new Button(Strings.SEND, this, 8000, null, 1,
			MainCanvas.height - Screen.rowHeight + 1);

	public Button backButton = new Button(Strings.BACK, this, 8001, null,
			MainCanvas.width - 53, MainCanvas.height - Screen.rowHeight + 1);

	public Button extraButton = null;

	public String pendingText;

	static {
		Static.regClass(25);
		initStatics();
	}

	public static ChatController getInstance() {
		if (instance == null) {
			instance = new ChatController();
		}
		return instance;
	}

	protected ChatController() {
		this.input = new TextBox();
		this.input.title = "chat";
		this.input.maxLength = 16;
		// The input sits 32 pixels from the right edge, just below the header.
		this.input.posX = Display.instance.getWidth() - 32;
		this.input.posY = Screen.headerHeight + 2;
		this.input.enabled = true;
		this.input.setWidth(40);
	}

	public final void openChat(int length, ChatSink sink, String label) {
		this.backButton.text = Strings.CHAT;
		this.pendingText = label;
		this.input.setMaxLength(length);

		// The sink is stored and chat activated only when the box already holds text and no screen
		// is open. Otherwise only the length limit, label and hint change.
		if (!this.input.getText().equals("")
				&& MainCanvas.openScreen == null) {
			this.sink = sink;
			this.active = true;
		}

		this.input.hint = label;
	}

	public final void openChatWith(String label) {
		this.backButton.text = Strings.CHAT;
		this.pendingText = label;

		if (MainCanvas.openScreen == null) {
			this.active = true;
			if (MainCanvas.largeScreen) {
				this.input.open();
			}
		}

		this.input.hint = label;
	}

	public final void render(Graphics g) {
		if (this.active) {
			this.input.render(g);
		}
	}

	public final void onAction(int actionId, Object source) {
		switch (actionId) {
		case 8000:

			if (this.sink != null) {
				long now;
				// Sends at most once per second. A press within 1000 ms of the last send is
				// dropped and the typed text is kept.
				if ((now = System.currentTimeMillis())
						- this.lastSendTime < 1000L) {
					return;
				}

				this.lastSendTime = now;

				this.sink.send(this.input.getText(), this.pendingText);
				this.input.setText("");
				this.backButton.text = Strings.CHAT;
			}

			break;
		case 8001:
			this.input.backspace();

			// When the box becomes empty, chat is deactivated and any sink is closed.
			if (this.input.getText().equals("")) {
				this.active = false;
				if (this.sink != null) {
					this.sink.close();
				}
			}
		}

	}

	public static void initStatics() {
	}

	public static void clearStatics() {
		instance = null;
	}
}
