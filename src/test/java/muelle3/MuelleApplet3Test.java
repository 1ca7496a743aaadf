/*
 * Each test starts the applet through Visor with no arguments and waits for the canvas's first
 * paint. It then presses buttons by calling their action listeners on the event thread and checks
 * the canvas's clock, position and ruler, and the buttons' labels and enabled state. Fixed sleeps
 * give the animation thread and focus changes time to act, so the checks depend on timing.
 */
package muelle3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The applet started through Visor, as the program starts it, with its buttons pressed through
 * their listeners.
 */
public class MuelleApplet3Test {
	MuelleApplet3 applet;

	@Before
	public void arranca() throws Exception {
		Visor.main(new String[0]);
		Frame[] marcos=Frame.getFrames();
		// The last frame returned is taken as Visor's window, and its first child as the applet.
		applet=(MuelleApplet3) marcos[marcos.length-1].getComponent(0);
		while(applet.canvas.wAlto==0) // primer paint
			Thread.sleep(10);
	}

	@After
	public void cierra(){
		((Frame) applet.getParent()).dispose();
	}

	void pulsa(Button boton) throws Exception {
		// invokeAndWait returns only after every listener has run on the event thread. The 200 ms
		// sleep then leaves the animation thread about 20 steps of 10 ms if it is running.
		EventQueue.invokeAndWait(() -> {
			for(ActionListener l:boton.getActionListeners())
				l.actionPerformed(new ActionEvent(boton,ActionEvent.ACTION_PERFORMED,boton.getLabel()));
		});
		Thread.sleep(200);
	}

	/**
	 * Both fields are filled before Empieza is pressed, so each call can start a run with a new
	 * constant and mass.
	 */
	void empieza(String constante,String masa) throws Exception {
		applet.textConstante.setText(constante);
		applet.textMasa.setText(masa);
		pulsa(applet.btnEmpieza);
	}

	@Test
	public void arranqueMuestraLosControles() throws Exception {
		// With no arguments, Visor gives WIDTH 640 and HEIGHT 480.
		assertEquals(640,applet.getWidth());
		assertEquals(480,applet.getHeight());
		assertEquals("960.0",applet.textConstante.getText());
		assertEquals("300.0",applet.textMasa.getText());
		assertTrue(applet.btnEmpieza.isEnabled());
		assertFalse(applet.btnPausa.isEnabled());
		assertFalse(applet.btnPaso.isEnabled());
		Thread.sleep(100);
		// The clock is still zero after waiting, so nothing moves before Empieza.
		assertEquals(0,applet.canvas.tTotal,0);
	}

	@Test
	public void empiezaPausaContinua() throws Exception {
		empieza("960","300");
		assertTrue(applet.canvas.tTotal>0.1);
		assertTrue(applet.canvas.y>0);
		assertTrue(applet.btnPausa.isEnabled()&&applet.btnPaso.isEnabled());
		pulsa(applet.btnPausa);
		assertEquals("Continua",applet.btnPausa.getLabel());
		double t=applet.canvas.tTotal;
		Thread.sleep(100);
		// While paused, the clock does not change.
		assertEquals(t,applet.canvas.tTotal,0);
		pulsa(applet.btnPausa);
		assertEquals("  Pausa  ",applet.btnPausa.getLabel());
		// Continuing for the 200 ms in pulsa adds more than 0.1 s of simulated time.
		assertTrue(applet.canvas.tTotal>t+0.1);
	}

	@Test
	public void pasoAvanzaUnPaso() throws Exception {
		empieza("960","300");
		// After the first press the run advances only on demand, so t is read from a stopped
		// clock.
		pulsa(applet.btnPaso);
		double t=applet.canvas.tTotal;
		pulsa(applet.btnPaso);
		assertEquals(t+applet.canvas.dt,applet.canvas.tTotal,1e-9);
		Thread.sleep(100);
		assertEquals(t+applet.canvas.dt,applet.canvas.tTotal,1e-9);
		assertEquals("Continua",applet.btnPausa.getLabel());
	}

	@Test
	public void empiezaRechazaMasaExcesiva() throws Exception {
		// The test expects a mass of 2000 to be refused: no motion, the clock at zero and the mass
		// text selected.
		empieza("960","2000");
		assertFalse(applet.canvas.bMover);
		assertEquals(0,applet.canvas.tTotal,0);
		assertEquals("2000",applet.textMasa.getSelectedText());
	}

	void enfoca(Component c) throws Exception {
		c.requestFocus();
		Thread.sleep(200);
	}

	@Test
	public void camposSinNumeroRecuperanElFoco() throws Exception {
		KeyboardFocusManager foco=KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// Both a non-numeric and an empty text keep the focus in the mass field, with all of it
		// selected. A valid 12.5 lets the focus go.
		for(String texto:new String[]{"abc",""}){
			enfoca(applet.textMasa);
			applet.textMasa.setText(texto);
			enfoca(applet.textConstante);
			assertEquals(applet.textMasa,foco.getFocusOwner());
			assertEquals(texto,applet.textMasa.getSelectedText());
		}
		applet.textMasa.setText("12.5");
		enfoca(applet.textConstante);
		assertEquals(applet.textConstante,foco.getFocusOwner());
	}

	@Test
	public void reglaSegunLaAltura() throws Exception {
		MiCanvas canvas=applet.canvas;
		empieza("3000","100");
		// For k=3000 and m=100 the ruler uses index 2, with escala equal to wAlto minus cAlto over
		// 100. For 960 and 600 it uses index 1, over 50.
		assertEquals(2,canvas.iEscala);
		EventQueue.invokeAndWait(() -> canvas.paint(canvas.getGraphics()));
		assertEquals((canvas.wAlto-canvas.cAlto)/100.,canvas.escala,1e-9);
		empieza("960","600");
		assertEquals(1,canvas.iEscala);
		assertEquals((canvas.wAlto-canvas.cAlto)/50.,canvas.escala,1e-9);
	}
}
