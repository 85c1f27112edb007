/*
 * Checks property lookup, boolean and number parsing, the bundle's fallback and the background
 * scheduler. The first test starts the emulator with a JAD whose keys use dashes where the lookups
 * use dots. It then shows that a stored setting wins over the JAD, the JAD over a system property,
 * and a system property over the bundle.
 */
package com.synevio.msviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import unnamed.AppEnvironment;
import unnamed.LocaleManager;
import unnamed.ResourceBundle;
import unnamed.ScheduledTask;

/**
 * The rules the shell rests on: where a property comes from, how it is read as a boolean or a
 * number, the bundle's language fallback and the background thread.
 */
public class ShellRulesTest {

	@Test
	public void propertiesComeFromSettingsThenApplicationThenSystemThenBundle() throws Exception {
		Path jad = Files.createTempFile("viewer", ".jad");
		Files.write(jad, "language: xx\nabout-label: Jad\nflag-a: YES\nflag-b: 1\nnumber: 15\nspaced: \" 15\"\n".getBytes());
		Emulator.start("--propertiesjad", jad.toString());
		// Waits until the settings store exists, because the override check below writes to it.
		Emulator.waitFor(() -> MSViewerMIDlet.getInstance().settings);

		// Neither label is in the JAD or in the system properties, so both come from the bundle.
		assertEquals("Izlaz", MSViewerMIDlet.getProperty("exit.label"));
		assertEquals("Back", MSViewerMIDlet.getProperty("back.label"));
		System.setProperty("about.label", "System");
		assertEquals("Jad", MSViewerMIDlet.getProperty("about.label"));
		MSViewerMIDlet.getInstance().settings.setValue("about.label", "Set");
		assertEquals("Set", MSViewerMIDlet.getProperty("about.label"));
		System.setProperty("help.label", "System");
		assertEquals("System", MSViewerMIDlet.getProperty("help.label"));

		// YES and 1 both read as true, while 15 and a missing key read as false.
		assertTrue(MSViewerMIDlet.getBooleanProperty("flag.a"));
		assertTrue(MSViewerMIDlet.getBooleanProperty("flag.b"));
		assertFalse(MSViewerMIDlet.getBooleanProperty("number"));
		assertFalse(MSViewerMIDlet.getBooleanProperty("missing"));
		assertEquals(15, MSViewerMIDlet.getIntPropertyOrDefault("number", 7));
		// A quoted value with a leading space is not a number, so the default comes back, as it
		// does for a missing key.
		assertEquals(7, MSViewerMIDlet.getIntPropertyOrDefault("spaced", 7));
		assertEquals(7, MSViewerMIDlet.getIntPropertyOrDefault("missing", 7));
	}

	@Test
	public void bundleFallsBackToTheBaseFile() {
		// With an unknown language the base bundle answers, and a key found nowhere gives the
		// default that was passed in.
		LocaleManager.setDefault(new LocaleManager("zz"));
		assertEquals("Exit", ResourceBundle.getString("com.synevio.msviewer.resources.MSViewer", "exit.label", null));
		assertEquals("none", ResourceBundle.getString("com.synevio.msviewer.resources.MSViewer", "no.such.key", "none"));
	}

	@Test
	public void scheduledTaskLoadsOnItsOwnThreadOnlyWhenReady() throws Exception {
		// Capacity four leaves room for every add both tasks could make, so add never fails during
		// the test.
		ArrayBlockingQueue<Object> done = new ArrayBlockingQueue<>(4);
		for (final boolean ready : new boolean[] { false, true }) {
			AppEnvironment.getInstance().schedule(new ScheduledTask() {
				public void load() {
					done.add(Thread.currentThread());
				}

				public boolean isReady() {
					return ready;
				}

				public void onDone() {
					done.add("done");
				}
			});
		}
		// Only the ready task runs: its load arrives first from a thread other than the test's,
		// then onDone, and nothing more arrives within 200 ms.
		assertNotSame(Thread.currentThread(), done.poll(5, TimeUnit.SECONDS));
		assertEquals("done", done.poll(5, TimeUnit.SECONDS));
		assertEquals(null, done.poll(200, TimeUnit.MILLISECONDS));
	}
}
