/* Stand-in for the native library "andenginephysicsbox2dextension" of the engine's Box2D
 * extension. dialog/FishRoom.java loads it in a static block; the physics itself is the pure-Java
 * stand-in in stubs/com/badlogic/gdx/physics/box2d, so this library holds nothing. */
int andenginephysicsbox2dextension_stand_in;
