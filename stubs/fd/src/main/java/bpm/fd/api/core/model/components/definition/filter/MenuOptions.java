/*
 * Stand-in for the dashboard model API (not served by any registry): called members only.
 */
package bpm.fd.api.core.model.components.definition.filter;

public class MenuOptions {

	private boolean isVertical;

	public MenuOptions(boolean isVertical) {
		this.isVertical = isVertical;
	}

	public boolean getIsVertical() {
		return isVertical;
	}
}
