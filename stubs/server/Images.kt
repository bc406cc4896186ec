/*
 * Part of the stand-in back end (see StandInServer.kt): images. Every image it serves is a small
 * PNG made here, one solid shape whose colour follows from the image's name.
 */
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** A 64x64 PNG: a filled circle in a colour of its own on white. */
fun png(name: String): Response {
    val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color.WHITE
    g.fillRect(0, 0, 64, 64)
    g.color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.6f, 0.8f)
    g.fillOval(8, 8, 48, 48)
    g.dispose()
    val out = ByteArrayOutputStream()
    ImageIO.write(image, "png", out)
    return Response(200, out.toByteArray(), "image/png")
}

/** The images that the seed data's URLs name (news title images, module intro pages). */
object Images : Api(API) {
    init {
        get("/v1/images/{name}") { png(it.param("name")) }
    }
}
