/*
 * Runs on the main looper to load one fixed local page into the controller's local browser and
 * attach a JsonResultTask that reads this task's text. Mode 0, used for the host-check report,
 * gives result code 3; any other mode, used for SSL messages, gives code 4.
 */
package app.webview;

import app.proxy.StringTable;

public final class BrowserUrlTask implements Runnable {
	public final int				owner2;

	public final BrowserController	owner;

	public final String				text;

	public BrowserUrlTask(BrowserController controller, String str, int n) {
		super();
		this.owner2 = n;
		this.owner = controller;
		this.text = str;
	}

	@Override
	public final void run() {
		switch (this.owner2) {
			case 0: {
				this.owner.localBrowser.loadPage(StringTable.get(18622), new JsonResultTask( this, this.owner,
						3));
				return;
			}
			default: {
				this.owner.localBrowser.loadPage(StringTable.get(18622), new JsonResultTask( this, this.owner,
						4));
				return;
			}
		}
	}
}
