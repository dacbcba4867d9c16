/*
 * Checks that TerrChiaveValoreCodec reads a semicolon-separated resource into a key-to-number map
 * from the chosen columns. It also checks that a missing resource raises ResourceCodecException
 * with the path in its message.
 */
package zallavo.IDTE.studi2015.resources.codecs.territorialita;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;

class TerrChiaveValoreCodecTest {

	@Test
	void decodificaChiaveEValoreDalleColonneIndicate() throws Exception {
		// Column 0 gives the key and column 2 the value, skipping column 1.
		Map<String, Double> mappa = new TerrChiaveValoreCodec(";", 0, 2).decode("tabella_prova.txt").getMappa();

		assertEquals(Map.of("H501", 0.85, "F205", 1234.5, "L219", 12.5), mappa);
	}

	@Test
	void risorsaAssenteNominata() {
		ResourceCodecException e = assertThrows(ResourceCodecException.class,
				() -> new TerrChiaveValoreCodec(";", 0, 1).decode("dati/inesistente.txt"));
		assertTrue(e.getMessage().contains("dati/inesistente.txt"));
	}

}
