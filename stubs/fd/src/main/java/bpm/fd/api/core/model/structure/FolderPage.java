/*
 * Stand-in for the dashboard model API (not served by any registry): called members only.
 */
package bpm.fd.api.core.model.structure;

public class FolderPage {
}
