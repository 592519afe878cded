/*
 * Runs end-to-end tests of the warning plug-in by feeding lines such as "name /command" or "name
 * move" to the stub server's standard input. Everything printed to standard output is captured as
 * UTF-8 and checked by substring or by occurrence count. Tests share config.yml and the warnings
 * file on disk, so @Before deletes both and each test starts as a first start. A second run inside
 * one test sees the files the first run left.
 */
package me.uyari.ggcraft;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class UyariTest {
	static final Path CONFIG = Paths.get("plugins/Uyari/config.yml");

	@Before
	public void empty() throws IOException {
		Files.deleteIfExists(CONFIG);
		Files.deleteIfExists(Paths.get("plugins/Uyari/uyarilar.yml"));
	}
	// The server reads the lines, then config.yml is edited and it reads the later lines.
	static String run(String lines, String later, String from, String to) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The second stream makes its config edit on its first read, which happens only after all
		// of lines is consumed, so the plug-in has written config.yml by then; if it has not,
		// reading CONFIG throws.
		System.setIn(new SequenceInputStream(new ByteArrayInputStream(lines.getBytes(UTF_8)), new InputStream() {
			InputStream rest;
			public int read() throws IOException {
				if(rest == null){
					Files.write(CONFIG, new String(Files.readAllBytes(CONFIG), UTF_8).replace(from, to).getBytes(UTF_8));
					rest = new ByteArrayInputStream(later.getBytes(UTF_8));
				}
				return rest.read();
			}
		}));
		// Output is restored in the finally block even when the server throws, so later tests
		// print normally.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}
	static String run(String lines) throws Exception {
		return run(lines, "", "", "");
	}
	static int count(String out, String text){
		// Counts non-overlapping occurrences by how much removing them shortens the text: for "a
		// -> b -> c" and " -> ", (11 - 3) / 4 = 2.
		return (out.length() - out.replace(text, "").length()) / text.length();
	}

	@Test
	public void firstStartWritesConfigAndHelp() throws Exception {
		assertEquals(5, count(run("op Ali\nAli /uyari yardım\n"), " -> "));
		assertTrue(new String(Files.readAllBytes(CONFIG), UTF_8).contains("kacuyaridaatilsin: 3"));
	}

	@Test
	public void warningsAreCountedAndKept() throws Exception {
		String out = run("op Ali\nAli /uyari ver Veli\nVeli /uyarım\nAli /uyarı ver veli\nAli /uyari sil Veli\nAli /uyari bak Veli\nAli /uyari sil Bora\n");
		assertTrue(out.contains("Toplam 1 Tane Uyarın Var") && out.contains("Veli Adlı oyuncunun şuanki uyarı sayısı = 2"));
		assertEquals(1, count(out, "admin sana 1 uyarı verdi"));
		assertTrue(out.contains("Veli Adlı oyuncunun uyarı sayısı = 1") && out.contains("Bora Adlı oyuncunun Hiç Uyarısı Yok"));
		// A fresh server run that gives no new warnings still reports one, so the count survives
		// on disk between runs.
		assertTrue(run("Veli /uyarim\n").contains("Toplam 1 Tane Uyarın Var"));
	}

	@Test
	public void gates() throws Exception {
		String out = run("Veli /uyari ver Ali\nop Ali\nAli /uyari bak Ali\nAli /uyari foo\nAli /uyari zap Veli\nAli /uyari\nuyari liste\nAli /uyari liste\n");
		assertTrue(out.contains("Bu komuta erisiminiz") && out.contains("Ali Adlı oyuncunun uyarı sayısı = 0"));
		assertEquals(3, count(out, "Boyle bir komut bulunamadi"));
		assertTrue(out.contains("Bu komut sadece oyunda kullanilabilir") && out.contains("v1.2 güncellemesi ile aktif olabilir"));
	}

	@Test
	public void punishmentOnMoveOnceReloadSwitchesItOn() throws Exception {
		String ver = "Ali /uyari ver Bora\n", five = ver + ver + ver + "Bora move\nBora move\n" + ver + ver + "Bora move\nBora move\n";
		// The same sequence runs first for Bora with "atılsınmı: false", then, after the edit and
		// a reload, for Veli with it true; only Veli is kicked and tempbanned, each exactly once
		// over four moves.
		String out = run("op Ali\n" + five, "Ali /uyari reload\n" + five.replace("Bora", "Veli"), "atılsınmı: false", "atılsınmı: true");
		assertTrue(!out.contains("Bora kicked") && !out.contains("tempban Bora"));
		assertEquals(1, count(out, "Veli kicked: \u00a77"));
		assertEquals(1, count(out, "[console] tempban Veli 1m Uyarin cok olmasi nedeniyle sureli banlandin"));
	}
}
