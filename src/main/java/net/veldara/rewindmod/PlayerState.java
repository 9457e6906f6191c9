package net.veldara.rewindmod;

// Un punto della cronologia del giocatore: posizione e rotazione
public class PlayerState {
    public final double x;
    public final double y;
    public final double z;
    public final float yaw;
    public final float pitch;

    public PlayerState(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
