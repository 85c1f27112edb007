/*
 * Stand-in for the VM-sharing tool's MIDlet base (multime.FakeMIDlet). It is a plain MIDlet, so
 * the emulator starts the program's MIDlet class itself.
 */
package multime;

import javax.microedition.midlet.MIDlet;

public abstract class FakeMIDlet extends MIDlet {
}
