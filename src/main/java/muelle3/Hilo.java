package muelle3;

/**
 * Animation thread. putMsg(0) pauses, putMsg(1) advances one step and then stays paused,
 * putMsg(2) runs. It starts paused, and while paused it waits for the next message.
 */
public class Hilo extends Thread {
	MuelleApplet3 parent;
	int msg=0;

	public Hilo(MuelleApplet3 parent) {
		super();
		this.parent=parent;
	}

	synchronized void putMsg(int msg){
		this.msg=msg;
		notify();
	}

	@Override
	public synchronized void run(){
		try{
			while(true){
				if(msg==0){
					// wait releases the monitor held by run, so putMsg can enter and notify.
					wait();
					continue;
				}
				parent.canvas.mover();
				// A single step clears msg, so the next pass waits again.
				if(msg==1)
					msg=0;
				else
					wait(10); // un paso de dt=0.01 s cada 10 ms
			}
		}catch(InterruptedException e){
		}
	}
}
