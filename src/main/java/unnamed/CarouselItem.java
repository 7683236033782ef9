/*
 * Shows one entry of a ChoiceList at a time between a left and a right arrow, stepping sideways
 * through the choices. readAttributes loads the arrow images and the wrap flag. layout takes the
 * list's selected entry, sizes it and caches it in currentItem, and paintArrows draws that entry
 * between the arrows. navigate moves on LEFT and RIGHT and writes the new index back as the list's
 * selection, so the next layout picks it up.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CarouselItem extends BaseItem {
	/** arrow width */
	private int arrowWidth = 10;
	private Image leftImage;
	private Image rightImage;
	private boolean wrapAround;
	private int leftImageY;
	private int rightImageY;
	private int currentIndex;
	private int totalWidth;
	private int leftArrowX;
	private int rightArrowX;
	private int color; // arrow color
	private int leftInset;
	
	private transient SelectItem currentItem;	
	
	public CarouselItem() {
		drawBackground = false;
	}
	
	/**
	 * The casts to ChoiceList in layout and navigate rely on this check.
	 */
	protected boolean accepts(BaseCanvas canvas, ItemAttributes attributes) {
		return canvas instanceof ChoiceList;
	}
	
	protected void layout(BaseCanvas canvas, int firstLineWidth, int lineWidth) {

		ItemList list = (ItemList)canvas;
		int current = ((ChoiceList)list).getSelectedIndex();

		// With no selection, the first entry is laid out and focused.
		if (current == -1) {
			current = 0;
		}		
		list.focusedIndex = current;
		
		
		int height = 0;
		// arrow size is taken from the arrow images, if any
		int imageWidth = 0;
		int imageHeight = 0;
		
		if (leftImage != null) {
			imageWidth = leftImage.getWidth();
			imageHeight = leftImage.getHeight();
		}
		// The right image counts only when it is wider than the left. Only in that case can its
		// height raise imageHeight.
		if (rightImage != null && rightImage.getWidth() > imageWidth) {
			imageWidth = rightImage.getWidth();
			if (rightImage.getHeight() > imageHeight) {
				imageHeight = rightImage.getHeight();
			}
		}
		
		if (rightImage != null && leftImage != null) {
			// With both images the width follows them even if narrower than before; otherwise this
			// field only grows and keeps that value across layouts. Example: images 12 and 14 wide
			// give 14, while a lone 6-wide image keeps 10.
			arrowWidth = imageWidth;
		} else if (imageWidth > arrowWidth) {
			arrowWidth = imageWidth;
		}
		// E.g. arrowWidth 10 and paddingHorizontal 2 give (10+2)<<1 = 24, so lineWidth 100 leaves
		// choiceWidth 76 and puts the right arrow at 90.
		int arrowsWidth = (arrowWidth + paddingHorizontal)<<1;
		leftArrowX = 0;
		leftInset = arrowWidth;
		rightArrowX = lineWidth - arrowWidth;
		totalWidth = lineWidth;
		
		int choiceWidth = lineWidth - arrowsWidth;
		
		// Will only display one index at the time
		if (current < list.size()) {
			SelectItem item = (SelectItem) list.getItem(current);
			// The entry is measured without its icon, in the width left between the arrows.
			item.hasIcon = false;
			height = item.getItemHeight(choiceWidth, choiceWidth);
			contentWidth = item.getItemWidth(choiceWidth, choiceWidth) + arrowsWidth;
			alignment = 3;
			currentItem = item;
			currentIndex = current;
		} else {
			// No entry at this index, as in an empty list: only the arrows and padding are sized,
			// or the full line when the layout expands.
			alignment = 0;
			if (isLayoutExpand()) {
				contentWidth = choiceWidth + arrowsWidth;
			} else {
				contentWidth = paddingHorizontal + arrowsWidth;
			}
		}
		
		if (height > imageHeight) {
			contentHeight = height;
		} else {
			contentHeight = imageHeight;
		}
		
		if (leftImage != null) {
			// Images are centred vertically: contentHeight 20 and an image 8 high give an offset
			// of 6.
			leftImageY = (contentHeight - leftImage.getHeight())/2;
		}
		if (rightImage != null) {
			rightImageY = (contentHeight - rightImage.getHeight())/2;
		}
	}
	
	protected void readAttributes(ItemAttributes attributes) {
		super.readAttributes(attributes);
		String image = attributes.getString(57);
		if (image != null) {
			// A failed load leaves the image null, so paintArrows draws a filled triangle instead.
			try {
				leftImage = Theme.loadImage(image, this, true);
			} catch (IOException e) {
			}
		}
		image = attributes.getString(56);
		if (image != null) {
			try {
				rightImage = Theme.loadImage(image, this, true);
			} catch (IOException e) {
			}
		}
		Boolean wrapAround = attributes.getBoolean(127);
		if (wrapAround != null) {
			this.wrapAround = wrapAround.booleanValue();
		}
		
	}
	
	protected void paintArrows(BaseCanvas canvas, int x, int y, int leftBorder, int rightBorder, Graphics graphics) {
		// The entry is shifted past the left arrow and its padding, and both borders are narrowed
		// by the same amount.
		int contentX = x + arrowWidth + paddingHorizontal;
		leftBorder = leftBorder + arrowWidth + paddingHorizontal;
		rightBorder = rightBorder - arrowWidth - paddingHorizontal;
		if (currentItem != null) {
			currentItem.paint(contentX, y, leftBorder, rightBorder, graphics);
		}
		
		graphics.setColor(color);
		// The left arrow needs an earlier entry or wrapping; its triangle tips left at mid-height,
		// with its base spanning the full contentHeight.
		if (wrapAround || currentIndex > 0) {
			int arrowX = x + leftArrowX;
			if (arrowX >= rightBorder) {
				arrowX = rightBorder - (arrowWidth << 1);
			}
			
			if (leftImage != null) {
				graphics.drawImage(leftImage, arrowX, y + leftImageY, Graphics.TOP | Graphics.LEFT);
			} else {
				graphics.fillTriangle(
						arrowX,
						y + contentHeight/2,
						arrowX + arrowWidth,
						y,
						arrowX + arrowWidth,
						y + contentHeight);
				
			}
		}
		// The right arrow needs a later entry or wrapping; its triangle is the mirror image of the
		// left one.
		if (wrapAround || currentIndex < parent.size() - 1) {
			int arrowX = x + rightArrowX;
			if (arrowX >= rightBorder) {
				arrowX = rightBorder;
			}
			if (rightImage != null) {
				graphics.drawImage(rightImage, arrowX, y + rightImageY, Graphics.TOP | Graphics.LEFT);
			} else {
				graphics.fillTriangle(
						arrowX + arrowWidth,
						y + contentHeight/2,
						arrowX,
						y,
						arrowX,
						y + contentHeight);
			}
		}

		
	}
	


	protected BaseCanvas navigate(int keyCode, int gameAction) {
		ChoiceList list = (ChoiceList)parent;
		BaseCanvas[] items = parent.getItems();
		if(currentItem == null) {
			currentIndex = list.getSelectedIndex();
			// An empty list has no selection, so there is nothing to move.
			if (currentIndex == -1) {
				return null;
			}
			currentItem = (SelectItem) items[currentIndex];
		}
		SelectItem prev = currentItem;
		
		// With wrapAround, moving past either end jumps to the other end.
		if (gameAction == Canvas.LEFT && (wrapAround || currentIndex > 0)) {
			// The old entry is deselected, the new one takes focus and becomes the list's
			// selection, and listeners are notified. Example: three entries, wrapping on, index 0
			// and LEFT give -1, which wraps to 2.
			currentItem.setSelected(false);
			currentIndex--;
			if (currentIndex < 0) {
				currentIndex = items.length - 1;
			}
			
			currentItem = (SelectItem) items[currentIndex];
			currentItem.takeFocusFrom(prev);
			list.setSelectedIndex(currentIndex, true);
			list.notifyStateChanged();
			return currentItem;
		} else if(gameAction == Canvas.RIGHT && (wrapAround || currentIndex < items.length - 1)) {
			currentItem.setSelected(false);
			currentIndex++;
			if (currentIndex >= items.length) {
				currentIndex = 0;
			}
			currentItem = (SelectItem) items[currentIndex];
			currentItem.takeFocusFrom(prev);
			list.setSelectedIndex(currentIndex, true);
			list.notifyStateChanged();
			return currentItem;
		} 
		// Other keys, or a move past an end without wrapping, change nothing.
		return null;
	}
}
