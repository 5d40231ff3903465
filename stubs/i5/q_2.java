// Stands for com.google.gson.JsonDeserializationContext (implemented by l5.a0_2 over the real context).
package i5;

public interface q_2 {
}
