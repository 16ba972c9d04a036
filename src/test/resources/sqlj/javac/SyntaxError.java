class Bad {
  void f() {
    // No expression follows =, so this line is not valid Java.
    int x = ;
  }
}
