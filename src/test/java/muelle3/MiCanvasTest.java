package muelle3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MiCanvasTest {

	/**
	 * Defaults (960 N/m, 300 kg) stepped through two and a half periods: the acceleration agrees
	 * with the change of v, the energy per unit mass stays put, the top is 49.8 m and the body is
	 * back on the ground once per periodo.
	 */
	@Test
	public void moverSigueLaFisica(){
		MiCanvas canvas=new MiCanvas(null);
		canvas.setNuevo(300,960);
		// 960/300 = 3.2, the spring constant per unit mass used in e.
		double k=960/300.;
		boolean[] visto=new boolean[5];
		double e0=0,yMax=0,vAnt=0,aAnt=0;
		int vueltas=0;
		for(int i=0,op=-1;i<2.5*canvas.periodo/canvas.dt;i++){
			int opAnt=op;
			op=canvas.opcion;
			visto[op]=true;
			canvas.mover();
			// The spring only acts outside the 20 to 40 m band.
			double estira=canvas.y<20?20-canvas.y:(canvas.y>40?canvas.y-40:0);
			double e=canvas.v*canvas.v/2+9.8*canvas.y+k*estira*estira/2;
			if(i==0)
				e0=e;
			else{
				assertEquals("energía en t="+canvas.tTotal,e0,e,0.5);
				// Skipped on steps where opcion changed, since the mean of two accelerations need
				// not match there.
				if(op==opAnt)
					assertEquals("aceleración en t="+canvas.tTotal,(aAnt+canvas.a)/2,(canvas.v-vAnt)/canvas.dt,0.01);
				// A return is v turning non-negative below 1 m; the nth must fall within two steps
				// of n periodos.
				if(vAnt<0&&canvas.v>=0&&canvas.y<1){
					vueltas++;
					assertEquals(vueltas*canvas.periodo,canvas.tTotal,2*canvas.dt);
				}
			}
			yMax=Math.max(yMax,canvas.y);
			vAnt=canvas.v;
			aAnt=canvas.a;
		}
		for(int op=0;op<5;op++)
			assertTrue("opcion "+op,visto[op]);
		assertEquals(49.8,yMax,0.05);
		assertEquals(2,vueltas);
	}
}
