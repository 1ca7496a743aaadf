package muelle3;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

/**
 * Stands in for the browser's applet viewer, which no longer runs: it gives the applet its WIDTH
 * and HEIGHT parameters (from the command line, 640 and 480 by default), calls init() and
 * start() and shows it in a window. Uso: java muelle3.Visor [ancho alto]
 */
public class Visor {

	public static void main(String[] args) {
		final String ancho=args.length>0?args[0]:"640";
		final String alto=args.length>1?args[1]:"480";
		Frame marco=new Frame("MuelleApplet3");
		MuelleApplet3 applet=new MuelleApplet3();
		applet.setStub(new AppletStub(){
			public boolean isActive(){ return true; }
			// Only the parameters are served; document base, code base and context all come back
			// null.
			public URL getDocumentBase(){ return null; }
			public URL getCodeBase(){ return null; }
			public AppletContext getAppletContext(){ return null; }
			public void appletResize(int w,int h){ }
			public String getParameter(String nombre){
				if("WIDTH".equals(nombre))
					return ancho;
				if("HEIGHT".equals(nombre))
					return alto;
				return null;
			}
		});
		applet.init();
		applet.start();
		// pack sizes the frame from the preferred size, so the size the applet holds after init is
		// copied into it.
		applet.setPreferredSize(applet.getSize());
		marco.add(applet);
		marco.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				// Closing the window ends the whole program, including the animation thread.
				System.exit(0);
			}
		});
		marco.pack();
		marco.setVisible(true);
	}
}
