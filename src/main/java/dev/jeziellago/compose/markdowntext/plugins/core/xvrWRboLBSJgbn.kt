/*
 * Renders a Markdown image node as a span over its alt text. It passes the processed destination,
 * and whether the image sits inside a link, to the registered Image span factory.
 */
package dev.jeziellago.compose.markdowntext.plugins.core

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.image.ImageProps
import org.commonmark.node.Image
import org.commonmark.node.Link

class xvrWRboLBSJgbn : MarkwonVisitor.NodeVisitor<Image> {
	override fun visit(
		visitor: MarkwonVisitor,
		image: Image
	) {
		val factory: SpanFactory? = visitor.configuration().spansFactory()[Image::class.java]
		// Without a factory for images, only the alt text is rendered.
		if (factory == null) {
			visitor.visitChildren(image)
			return
		}
		// The length before the children is where the image span starts.
		val length: Int = visitor.length()
		visitor.visitChildren(image)
		// Nothing was rendered for the image, so add a placeholder character to carry the span
		if (length == visitor.length()) {
			visitor.builder().append('\uFFFC')
		}
		val configuration: MarkwonConfiguration = visitor.configuration()
		val isLink = image.parent is Link
		var destination: String = image.destination
		destination = configuration.imageDestinationProcessor().process(destination)
		val renderProps: RenderProps = visitor.renderProps()
		ImageProps.DESTINATION.set(renderProps, destination)
		ImageProps.REPLACEMENT_TEXT_IS_LINK.set(renderProps, isLink)
		ImageProps.IMAGE_SIZE.set(renderProps, null)
		visitor.setSpans(length, factory.getSpans(configuration, renderProps))
	}
}
