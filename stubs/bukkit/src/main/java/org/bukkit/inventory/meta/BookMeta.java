// Stand-in for the Bukkit API, which no registry serves: a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BookMeta extends ItemMeta {
	private String title;
	private String author;
	private List<String> pages = new ArrayList<>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/** Replaces every page. */
	public void setPages(String... pages) {
		this.pages = new ArrayList<>(Arrays.asList(pages));
	}

	/** Appends after the last page. */
	public void addPage(String... pages) {
		// Pages are appended with no limit on their count or length, unlike Bukkit, whose book
		// meta caps both.
		this.pages.addAll(Arrays.asList(pages));
	}

	@Override
	public BookMeta clone() {
		BookMeta copy = (BookMeta) super.clone();
		copy.pages = new ArrayList<>(pages);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && Objects.equals(title, ((BookMeta) other).title)
				&& Objects.equals(author, ((BookMeta) other).author) && pages.equals(((BookMeta) other).pages);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), title, author, pages);
	}

	@Override
	public String toString() {
		return super.toString() + " title=" + title + " author=" + author + " pages=" + pages;
	}
}
