/*
 * Checks that GsonResponseConverter decodes JSON in the charset declared by the body's media type,
 * falling back to UTF-8 when no charset or no type is given. It also checks that it and
 * VoidResponseConverter close every body they are handed.
 */
package app.network

import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseConverterTest {
    /**
     * Raised by each close of a source built in body(), so every converted body must add exactly
     * one.
     */
    private var closed = 0

    private fun body(bytes: ByteArray, type: String?): ResponseBody =
        object : ForwardingSource(Buffer().write(bytes)) {
            override fun close() { closed++ }
        }.buffer().asResponseBody(type?.toMediaType())

    @Test
    fun convertsBodiesInTheirCharsetAndClosesThem() {
        val json = "{\"word\":\"café\"}"
        // ISO-8859-1 stores é as a single byte that is not valid UTF-8, so café only survives if
        // the declared charset is used.
        val latin = body(json.toByteArray(Charsets.ISO_8859_1), "application/json; charset=iso-8859-1")
        val utf8 = body(json.toByteArray(), "application/json")
        val untyped = body(json.toByteArray(), null)
        assertEquals(List(3) { "café" },
            listOf(latin, utf8, untyped).map { (GsonResponseConverter().convert(it) as JsonObject)["word"].asString })
        assertEquals(3, closed)
        assertNull(VoidResponseConverter().convert(body(json.toByteArray(), null)))
        assertEquals(4, closed)
    }
}
